package biz.talrolor.ui.widgets;

/**
 * A view showing a YouTube video.
 */
public interface YouTubeView extends View
{
	// Query parameters appended to the embed URL.
	String YOUTUBE_PARAMS = "?autoplay=1&vq=small";
	// Base URL for embedded videos.
	String YOUTUBE_URL = "http://www.youtube.com/embed/";

	/**
	 * Sets the ID of the video to show, the same kind of value passed to createYouTubeView.
	 */
	public void setVideoID(String value);
	/**
	 * Returns the ID of the video currently shown.
	 */
	public String videoID();
}
