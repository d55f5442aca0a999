package biz.talrolor.ui.widgets;

/**
 * Factory for creating new {@link View}s.
 */
public abstract class Widgets
{
	/**
	 * Platform-specific factory creating the native widgets.
	 */
	public interface Implementation
	{
		/**
		 * Creates a button that can show text, a background image and an icon.
		 */
		public Button createNativeButton();
		/**
		 * Creates a button that shows only images.
		 */
		public ImageButton createNativeImageButton();
		/**
		 * Creates a view to show images.
		 * @return a new image view
		 */
		public ImageView createNativeImageView();
		/**
		 * Creates a single-line input field.
		 * @return a new input line
		 */
		public InputLine createNativeInputLine();
		/**
		 * Creates a text label.
		 */
		public Label createNativeLabel();
		/**
		 * Creates a list view; items come from the adapter set on it.
		 */
		public ListView createNativeListView();
		/**
		 * Creates a map view.
		 */
		public MapView createNativeMapView();
		/**
		 * Creates a view showing page indicator dots.
		 */
		public PageView createNativePageView();
		/**
		 * Creates a progress bar.
		 */
		public ProgressBarWidget createNativeProgressBarWidget();
		/**
		 * Creates an image view that can be panned and zoomed.
		 */
		public ScrollableImageView createNativeScrollableImageView();
		/**
		 * Creates a view showing a spinning progress indicator.
		 * @return a new spinner
		 */
		public SpinnerWidget createNativeSpinner();
		/**
		 * Creates an on/off switch.
		 */
		public SwitchWidget createNativeSwitchWidget();
		/**
		 * Creates a tab bar which hosts tab pages.
		 */
		public TabBar createNativeTabBar();
		/**
		 * Creates a page to be added to a tab bar.
		 */
		public TabPage createNativeTabPage();
		/**
		 * Creates a multiline input field.
		 * @return a new text area
		 */
		public TextArea createNativeTextArea();
		/**
		 * Creates a text view.
		 */
		public TextView createNativeTextView();
		/**
		 * @return a new title bar.
		 */
		public TitleBar createNativeTitleBar();
		/**
		 * Creates a button intended to be shown inside a title bar.
		 */
		public TitleBarButton createNativeTitleBarButton();
		/**
		 * Creates a view for the given YouTube video ID.
		 */
		public YouTubeView createNativeYouTubeView(String videoID);
	}
	// Platform implementation which creates the native widgets.
	protected static Implementation m_Implementation;

	/**
	 * Creates a new button.
	 * @return a new button.
	 */
	public static Button createButton()
	{ return m_Implementation.createNativeButton(); }
	/**
	 * Creates a new image button.
	 * @return a new image button.
	 */
	public static ImageButton createImageButton()
	{ return m_Implementation.createNativeImageButton(); }
	/**
	 * Creates a text label.
	 * @return a new label.
	 */
	public static Label createLabel()
	{ return m_Implementation.createNativeLabel(); }
	/**
	 * Creates a text view.
	 * @return a new text view.
	 */
	public static TextView createTextView()
	{ return m_Implementation.createNativeTextView(); }
	/**
	 * Creates a single-line input field.
	 * @return a new input line.
	 */
	public static InputLine createInputLine()
	{ return m_Implementation.createNativeInputLine(); }
	/**
	 * Creates a multiline input field.
	 * @return a new text area.
	 */
	public static TextArea createTextArea()
	{ return m_Implementation.createNativeTextArea(); }
	/**
	 * Creates a list view. Every static factory method here delegates to m_Implementation, which
	 * must be assigned before the first call; otherwise each call throws a NullPointerException.
	 */
	public static ListView createListView()
	{ return m_Implementation.createNativeListView(); }
	/**
	 * Creates a view showing a spinning progress indicator.
	 * @return a new spinner.
	 */
	public static SpinnerWidget createSpinner()
	{ return m_Implementation.createNativeSpinner(); }
	/**
	 * Creates a title bar.
	 * @return a new title bar.
	 **/
	public static TitleBar createTitleBar()
	{ return m_Implementation.createNativeTitleBar(); }
	/**
	 * Creates a new tab page.
	 * @return a new tab page.
	 */
	public static TabPage createTabPage()
	{ return m_Implementation.createNativeTabPage(); }
	/**
	 * Creates a new tab bar.
	 * @return a new tab bar.
	 */
	public static TabBar createTabBar()
	{ return m_Implementation.createNativeTabBar(); }
	/**
	 * Creates a button for use as the left or right view of a title bar.
	 */
	public static TitleBarButton createTitleBarButton()
	{ return m_Implementation.createNativeTitleBarButton(); }
	/**
	 * Creates a new map view.
	 * @return a new map view.
	 */
	public static MapView createMapView()
	{ return m_Implementation.createNativeMapView(); }
	/**
	 * Creates a view showing a YouTube video.
	 * @param id the video ID of the YouTube video to show.
	 * @return a new YouTubeView.
	 */
	public static YouTubeView createYouTubeView(String id)
	{ return m_Implementation.createNativeYouTubeView(id); }
	/**
	 * Creates a view to show an image.
	 * @return a new image view.
	 */
	public static ImageView createImageView()
	{ return m_Implementation.createNativeImageView(); }
	/**
	 * Creates a view showing an image which can be panned and zoomed.
	 * @return a new image view showing a scrollable image.
	 */
	public static ScrollableImageView createScrollableImageView()
	{ return m_Implementation.createNativeScrollableImageView(); }
	/**
	 * Creates a widget which can be switched on and off.
	 */
	public static SwitchWidget createSwitchWidget()
	{ return m_Implementation.createNativeSwitchWidget(); }
	/**
	 * Creates a view showing page indicator dots; draw them with drawDots.
	 */
	public static PageView createPageView()
	{ return m_Implementation.createNativePageView(); }
	/**
	 * Creates a view showing the progress of a background task as a bar.
	 * @return a new progress bar.
	 */
	public static ProgressBarWidget createProgressBarWidget()
	{ return m_Implementation.createNativeProgressBarWidget(); }
}
