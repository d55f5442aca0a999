package biz.talrolor.common;

import biz.talrolor.net.NetworkRequest;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.system.Log;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.UI;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.ImageButton;
import biz.talrolor.ui.widgets.SpinnerWidget;
import biz.talrolor.ui.widgets.Widgets;
import biz.talrolor.util.ImageDownloadListener;
import biz.talrolor.util.PictureCache;

/**
 * This is an image loader that can be used independently of a screen template. The downloaded image is shown in a
 * clickable image button.
 * <p>
 * <strong>Note:</strong> It assumes that no additional widgets are added to the provided layout.
 * 
 */
public final class ClickableImageLoader {

	/**
	 * The layout to use to load the image.
	 */
	private final Layout m_ParentLayout;

	/**
	 * The width and height of the image to download in pixels
	 */
	private final int m_Width, m_Height;

	/**
	 * Download progress indicator.
	 */
	private final SpinnerWidget m_Spinner;

	/**
	 * Image button
	 */
	private final ImageButton m_Button;

	/**
	 * Last downloaded image URL. <code>null</code> if no image has been downloaded.
	 */
	private String m_LastURL;

	/**
	 * Downloaded image
	 */
	private Image m_Image;

	/**
	 * The image to display when there is no downloaded image.
	 */
	private Image m_ReplacementImage;

	/**
	 * Defines the number of active image downloads.
	 */
	private int m_DownloadingImage;

	/**
	 * Creates a new image loader. The parent layout and the wrapped content is split into the following structure: <br>
	 * <center>{@code parent -> container -> [m_Button, m_Spinner]}.</center>
	 * <p>
	 * Container is simple layout, so that the spinner and the image can overlap.
	 * 
	 * @param parent
	 *            The parent layout. Note that this layout will be modified not ony in size, but will have its content
	 *            replaced as well. If you need to use this layout, wrap it in another layout.
	 * @param width
	 *            The desired image width
	 * @param height
	 *            The desired image height
	 */
	public ClickableImageLoader(Layout parent, int width, int height) {
		// The parent is resized and given a new container here, so anything it already held stays
		// beside the container and the note on the class applies.
		m_ParentLayout = parent;
		m_Width = width;
		m_Height = height;

		m_Button = Widgets.createImageButton();
		m_Button.layoutParams().setSize(m_Width, m_Height);

		m_ParentLayout.layoutParams().setSize(m_Width, m_Height);
		m_Spinner = Widgets.createSpinner();
		m_Spinner.layoutParams().setAlignment(Alignment.CENTER);

		// A simple layout stacks its children, which lets the centred spinner sit on top of the
		// button.
		SimpleLayout container = Layouts.createSimpleLayout();
		container.add(m_Button);
		container.add(m_Spinner);
		m_ParentLayout.add(container);

		m_Image = null;
		m_ReplacementImage = null;
		m_DownloadingImage = 0;
	}

	/**
	 * Returns image button. Note that this button is <b>not</b> attached to any listeners, so you may use it anyway you
	 * like.
	 * 
	 * @return Underlying image button
	 */
	public ImageButton button() {
		return m_Button;
	}

	/**
	 * Returns image being displayed or <code>null</code>
	 * 
	 * @return image being displayed or <code>null</code>
	 */
	public Image image() {
		return m_Image;
	}

	/**
	 * Sets replacement image to use instead of the downloaded image. May be <code>null</code> indicating no replacement
	 * image.
	 * 
	 * @param image
	 *            The image to use in case no image was downloaded
	 */
	public void setReplacementImage(Image image) {
		m_ReplacementImage = image;
		updateImage();
	}

	/**
	 * Clears the displayed image.
	 */
	public void clear() {
		m_LastURL = null;
		m_Image = null;
		updateImage();
	}

	/**
	 * Asynchronously downloads the image with the specified URL. If the URL is the same as the one from the previous
	 * download, the download is skipped.
	 * <p>
	 * Clears the displayed image if <code>url</code> is <code>null</code> or is an empty string.
	 * 
	 * @param url
	 *            The image URL to download. Set to <code>null</code> to remove the current image.
	 */
	public void download(String url) {
		// Null and empty URLs both land here; clear() resets m_LastURL, so a later download of
		// that same URL runs again.
		if (biz.talrolor.util.Util.isEmpty(url)) {
			// It is empty string only if user wants to clear the current image.
			clear();
			return;
		}

		// A repeated URL is ignored even while its first download is still running, so the counter
		// is raised once per distinct URL.
		if (url.equals(m_LastURL)) {
			return;
		}
		m_LastURL = url;
		// The counter goes up before the request starts so updateImage() shows the spinner at
		// once; every callback lowers it once.
		m_DownloadingImage++;
		updateImage();

		// The request asks for device pixels; with width 100 and scale factor 2 the image is
		// fetched at 200 pixels wide.
		int scaledWidth = (int) (m_Width * UI.getScaleFactor());
		int scaledHeight = (int) (m_Height * UI.getScaleFactor());
		PictureCache.getImage(url, scaledWidth, scaledHeight, AspectRatioMode.KEEP, new ImageDownloadListener() {
			@Override
			public void onCompleted(NetworkRequest request, Image image) {
				// Only the image for the most recently requested URL is kept.
				if (url.equals(m_LastURL)) {
					m_Image = image;
				}
				m_DownloadingImage--;
				updateImage();
			}

			@Override
			public void onFailed(NetworkRequest request, Throwable exc) {
				if (url.equals(m_LastURL)) {
					// Resetting the URL lets the same address be retried after a failure.
					m_LastURL = null;
					m_Image = null;
				}
				m_DownloadingImage--;
				Log.error(getClass().getName(), "Unable to download image from '" + request.getUrl() + "'.", exc);
				updateImage();
			}
		});
	}

	/**
	 * Updates displayed image
	 */
	private void updateImage() {
		// While any download is pending the button shows no image, even if an older one was
		// loaded.
		if (m_DownloadingImage > 0) {
			m_Button.setImage(null);
			m_Spinner.setVisible(true);
		} else {
			m_Spinner.setVisible(false);
			if (m_Image == null) {
				// The button goes back to the requested size, since a previous image may have
				// resized it.
				m_Button.layoutParams().setSize(m_Width, m_Height);
				m_Button.setImage(m_ReplacementImage);
			} else {
				// Converts back from device pixels so the button matches the image; 200 pixels at
				// scale 2 gives 100.
				int width = (int) (m_Image.width() / UI.getScaleFactor());
				int height = (int) (m_Image.height() / UI.getScaleFactor());

				m_Button.layoutParams().setSize(width, height);
				m_Button.setImage(m_Image);
			}
		}
	}

}
