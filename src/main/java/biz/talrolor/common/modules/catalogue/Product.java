/*
 * Builds the product detail view on top of UIProduct: the title, stock icon and text, price, an
 * optional description, and a picture area. The picture is downloaded asynchronously. Until a
 * callback runs, a spinner sits in uiLogoLayout; onDownloadComplete then swaps it for the image
 * view, which gets either the decoded (possibly scaled) image or the module's big default image.
 * Key-color theming is applied at construction. ProductPage reaches the buttons through the
 * accessors, which also zero their padding.
 */
package biz.talrolor.common.modules.catalogue;

import biz.talrolor.common.Theme;
import biz.talrolor.common.Util;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.SpinnerWidget;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public final class Product extends UIProduct {

    private static final int PRODUCT_LOGO_SIZE = 300;
    /**
     * Height cap in pixels for the downloaded picture. Taller images are scaled down to this
     * height.
     */
    private static final float DEFAULT_MAX_HEIGHT = 400f;

    private final ImageResources m_Images;
    private final SpinnerWidget m_Spinner;

    private ImageView m_ProductImageView;
    private Color m_KeyColor;

    public Product(final ProductDbEntry product, final ImageResources images, String currency) {
        super();

        m_Images = images;
        m_KeyColor = Theme.keyColor();

        uiTitleBar.setText(product.name);
        // Created now but not attached to the layout until a download callback calls
        // onDownloadComplete.
        m_ProductImageView = Widgets.createImageView();
        m_Spinner = Widgets.createSpinner();

        m_ProductImageView.setAspectRatioMode(AspectRatioMode.KEEP);
        uiLogoLayout.add(m_Spinner);

        uiButtonContainer.setBackgroundColor(m_KeyColor);
        uiQuantityContainer.setBackgroundColor(m_KeyColor);
        uiQuantitySelector.setTextColor(m_KeyColor);
        uiQuantityLabel.setTextColor(m_KeyColor);
        uiBuyButton.setTextColor(m_KeyColor);

        // The listener runs after the constructor returns. Every callback path reaches
        // onDownloadComplete, directly or through setProductDefaultImage, so the spinner is
        // replaced.
        Network.asyncDownload(product.pictureURL, null, new NetworkRequestListener() {

            @Override
            public void onFailed(NetworkRequest request, Throwable error) {
                setProductDefaultImage();
            }

            @Override
            public void onCompleted(NetworkRequest request, byte[] data) {
                try {
                    Image img = Resources.decodeImage(data);
                    // Data that cannot be decoded falls back to the default image instead of
                    // leaving the spinner showing.
                    if (img == null) {
                        setProductDefaultImage();
                    } else {
                        float imageHeight = img.height();

                        // Scale down images taller than the maximum height
                        if (imageHeight > DEFAULT_MAX_HEIGHT) {
                            // Example: an 800x1000 image gives coeff 2.5 and is scaled to 320x400.
                            // Both sizes are truncated to int.
                            float coeff = imageHeight / DEFAULT_MAX_HEIGHT;

                            int realWidth = (int) (img.width() / coeff);
                            int realHeight = (int) (img.height() / coeff);

                            img = img.scale(realWidth, realHeight, AspectRatioMode.KEEP);

                        }

                        onDownloadComplete();
                        img.setDoubleDensity(true);
                        m_ProductImageView.setImage(img);
                    }
                } catch (Throwable e) {
                    Log.error(getClass().getName(), "Unable to download image" + request.getUrl()
                            + " ", e);
                    setProductDefaultImage();
                }
            }
        });

        uiStockIcon.setImage(product.isAvailable ? images.productAvailableIcon
                : images.productNotAvailableIcon);
        uiTitle.setText(product.name);
        uiInStock.setText(product.isAvailable ? Strings.IN_STOCK : Strings.NOT_IN_STOCK);
        uiPriceLabel.setText(Util.getPriceString(product.price, currency));

        // A null, empty or whitespace-only description hides the whole description block.
        if (biz.talrolor.util.Util.isEmptyOrWhitespace(product.description)) {
            uiDescriptionLayout.setVisible(false);
        } else {
            uiDescriptionTextLabel.setText(product.description);
        }

        // Starts with the button background on. ProductPage calls this again with its own canBuy
        // result.
        setQuantitySelectionEnabled(true);
    }

    /**
     * Swaps the spinner for the image view in the logo area. Callers set the image just before or
     * just after this call.
     */
    private void onDownloadComplete() {
        uiLogoLayout.remove(m_Spinner);
        uiLogoLayout.add(m_ProductImageView);
    }

    private void setProductDefaultImage() {
        onDownloadComplete();
        m_ProductImageView.setImage(m_Images.catalogueElementDefaultBigItem);
    }

    public void setQuantitySelectionEnabled(boolean isSelectionEnabled) {

        // Passing null removes the background image when selection is disabled.
        uiBuyButton.setBackgroundImage(isSelectionEnabled ? m_Images.productButtonBackground
                : null);
    }

    public Button buyButton() {
        uiBuyButton.setPadding(0, 0, 0, 0);
        return uiBuyButton;
    }

    public Button quantitySelector() {
        // The select-arrow image is shared across modules, not per module, and is looked up again
        // on every call.
        uiQuantitySelector.setBackgroundImage(Resources
                .getImage("myapps_common_catalogue_selectarrow.png"));
        uiQuantitySelector.setPadding(0, 0, 0, 0);
        return uiQuantitySelector;
    }

    public Button quantityLabel() {
        uiQuantityLabel.setPadding(0, 0, 0, 0);
        return uiQuantityLabel;
    }

    public Layout mainLayout() {
        return uiMainLayout;
    }

    public TitleBar titleBar() {
        return uiTitleBar;
    }
}
