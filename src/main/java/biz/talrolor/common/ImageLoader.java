package biz.talrolor.common;

import biz.talrolor.net.NetworkRequest;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.system.Log;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.SpinnerWidget;
import biz.talrolor.ui.widgets.Widgets;
import biz.talrolor.util.ImageDownloadListener;
import biz.talrolor.util.PictureCache;

/**
 * This is an image loader that can be used independently of a screen template.
 * <p>
 * <strong>Note:</strong> It assumes that no additional widgets are added to the provided layout.
 * 
 */
public final class ImageLoader {

	/**
	 * The layout to use to load the image.
	 */
	private final Layout m_ParentLayout;

	/**
	 * The width and height of the image to download in pixels
	 */
	private final int m_Width, m_Height;

	/**
	 * Image aspect ratio mode used when downloading and displaying the image.
	 */
	private final AspectRatioMode m_AspectRatioMode;

	/**
	 * Image view
	 */
	private final ImageView m_ImageView;

	/**
	 * Download progress indicator.
	 */
	private final SpinnerWidget m_Spinner;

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
	 * <center>{@code parent -> container -> [m_ImageView, m_Spinner]}</center>.
	 * <p>
	 * Container is a simple layout, so that the spinner and the image can overlap.
	 * 
	 * @param parent
	 *            The parent layout. Note that this layout will be modified not only in size, but will have its content
	 *            replaced as well. If you need to use this layout for something else, wrap it in another layout. Size of
	 *            this layout will be {@code size x size}
	 * @param size
	 *            The desired downloaded image size
	 */
	public ImageLoader(Layout parent, int size) {
		// A square loader keeps the aspect ratio and sizes the parent to size by size.
		this(parent, size, size, AspectRatioMode.KEEP, false);
	}

	/**
	 * Creates a new image loader. The parent layout and the wrapped content is split into the following structure: <br>
	 * <center>{@code parent -> container -> [m_ImageView, m_Spinner]}</center>.
	 * <p>
	 * Container is a simple layout, so that the spinner and the image can overlap.
	 * 
	 * @param parent
	 *            The parent layout. Note that this layout will be modified not ony in size, but will have its content
	 *            replaced as well. If you need to use this layout for something else, wrap it in another layout. Size of
	 *            this layout will be {@code size x size}
	 * @param size
	 *            The desired downloaded image size
	 * @param aspectMode
	 *            Aspect ratio mode used to display the image
	 */
	public ImageLoader(Layout parent, int size, AspectRatioMode aspectMode) {
		this(parent, size, size, aspectMode, false);
	}

	/**
	 * Creates a new image loader. The parent layout and the wrapped content is split into the following structure: <br>
	 * <center>{@code parent -> container -> [m_ImageView, m_Spinner]}</center>.
	 * <p>
	 * Container is a simple layout, so that the spinner and the image can overlap.
	 * 
	 * @param parent
	 *            The parent layout. Note that this layout will be modified not ony in size, but will have its content
	 *            replaced as well. If you need to use this layout for something else, wrap it in another layout. Size of
	 *            this layout will be {@code width x height} unless content is wrapped.
	 * @param width
	 *            The desired downloaded image width
	 * @param height
	 *            The desired downloaded image height
	 * @param aspectMode
	 *            Aspect ratio mode used to display the image
	 * @param isWrapContent
	 *            Set to <code>true</code> to make the image view wrap its content. The parent layout size is then left
	 *            unchanged.
	 */
	public ImageLoader(Layout parent, int width, int height, AspectRatioMode aspectMode, boolean isWrapContent) {
		m_ParentLayout = parent;
		m_Width = width;
		m_Height = height;
		m_AspectRatioMode = aspectMode;

		m_ImageView = Widgets.createImageView();
		m_ImageView.setAspectRatioMode(aspectMode);
		m_ImageView.layoutParams().setSize(isWrapContent ? LayoutParams.WRAP_CONTENT : width, isWrapContent ? LayoutParams.WRAP_CONTENT : height);
		// When content is wrapped the parent keeps whatever size it had before.
		if (!isWrapContent) {
			m_ParentLayout.layoutParams().setSize(width, height);
		}
		m_Spinner = Widgets.createSpinner();
		m_Spinner.layoutParams().setAlignment(Alignment.CENTER);

		// A simple layout stacks its children, which lets the centred spinner overlap the image
		// view.
		SimpleLayout container = Layouts.createSimpleLayout();
		container.add(m_ImageView);
		container.add(m_Spinner);
		m_ParentLayout.add(container);

		m_Image = null;
		m_ReplacementImage = null;
		m_DownloadingImage = 0;
	}

	/**
	 * Returns image view used to display image. Note that this view is <b>not</b> attached to any listeners.
	 * 
	 * @return Underlying image view
	 */
	public ImageView imageView() {
		return m_ImageView;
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
	 * <p>
	 * Replacement image is used <b>only</b>, when there is no downloaded image.
	 * 
	 * @param image
	 *            The image to use in case no image was downloaded
	 */
	public void setReplacementImage(Image image) {
		m_ReplacementImage = image;
		updateImage();
	}

	/**
	 * Clears the image view and sets image URL to <code>null</code>.
	 */
	public void clear() {
		m_Image = null;
		// Resetting the URL means that downloading the same address again fetches it again.
		m_LastURL = null;
		updateImage();
	}

	/**
	 * Asynchronously downloads the image with the specified URL. If the URL is the same as the one from the previous
	 * download, the download is skipped.
	 * <p>
	 * Sets the image URL to <code>null</code> and clears the image view if <code>url</code> is <code>null</code> or is
	 * an empty string.
	 * 
	 * @param url
	 *            The image URL to download. Set to <code>null</code> to remove the current image and to clear the image
	 *            view.
	 */
	public void download(final String url) {
		// Null and empty URLs both clear the image and forget the last URL.
		if (biz.talrolor.util.Util.isEmpty(url)) {
			// It is empty string only if user wants to clear the current image.
			clear();
			return;
		}

		// A repeated URL is ignored even while its first download is still running.
		if (url.equals(m_LastURL)) {
			return;
		}
		m_LastURL = url;

		// The counter goes up before the request so the spinner shows at once; each callback
		// lowers it once.
		m_DownloadingImage++;
		updateImage();

		// Unlike ClickableImageLoader, the size is passed without the UI scale factor.
		PictureCache.getImage(url, m_Width, m_Height, m_AspectRatioMode, new ImageDownloadListener() {
			@Override
			public void onCompleted(NetworkRequest request, Image image) {
				// Only the image for the latest requested URL is kept.
				if (url.equals(m_LastURL)) {
					m_Image = image;
				}
				m_DownloadingImage--;
				updateImage();
			}

			@Override
			public void onFailed(NetworkRequest request, Throwable exc) {
				if (url.equals(m_LastURL)) {
					m_Image = null;
					// Resetting the URL lets the same address be retried after a failure.
					m_LastURL = null;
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
		// While any download is pending the view is emptied, even if an image was already loaded.
		if (m_DownloadingImage > 0) {
			m_ImageView.setImage(null);
			m_Spinner.setVisible(true);
		} else {
			// The replacement image shows only when no downloaded image is held.
			m_ImageView.setImage(m_Image == null ? m_ReplacementImage : m_Image);
			m_Spinner.setVisible(false);
		}
	}
}
