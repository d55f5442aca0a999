/*
 * List row for one catalogue element, built on the UICatalogueElement widget tree. setData
 * downloads the icon through ImageLoader into the avatar area, shows the name as the title and,
 * for products only, a formatted price. getView hands the outer layout to the list.
 */
package biz.talrolor.common.modules.catalogue;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.Theme;
import biz.talrolor.common.Util;
import biz.talrolor.common.list.ListItem;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.Font;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.widgets.View;

public class CatalogueListEntry extends UICatalogueElement implements ListItem {

    private final ImageLoader m_ImageLoader;

    public CatalogueListEntry(ImageResources res) {
        super();

        uiArrow.setImage(res.catalogueElementRightArrow);

        // The loader draws into uiAvatarLayout at size 70 with KEEP_BY_EXPANDING. The module's
        // default item image is set as its replacement image.
        m_ImageLoader = new ImageLoader(uiAvatarLayout, 70, AspectRatioMode.KEEP_BY_EXPANDING);
        m_ImageLoader.setReplacementImage(res.catalogueElementDefaultItem);
    }

    public void setData(ProductDbEntry entry, String currency) {
        // A null entry leaves the row as it was.
        if (entry != null) {
            // A missing picture URL is passed to the loader as an empty string rather than null.
            setIcon(entry.pictureURL == null ? "" : entry.pictureURL);
            setTitle(entry.name);
            // Non-products get -1, which setPrice treats as "no price".
            setPrice(entry.isProduct ? entry.price : -1, currency);
        }
    }

    private void setIcon(String iconURI) {
        m_ImageLoader.download(iconURI);
    }

    private void setTitle(String title) {
        uiTitle.setText(title);
        uiTitle.setTextColor(Theme.keyColor());
    }

    private void setPrice(long price, String currency) {
        // Any negative price hides the label and blanks its text. A price of zero is still shown.
        uiPrice.setVisible(price >= 0);
        uiPrice.setTextColor(Theme.keyColor());
        uiPrice.setText(price >= 0 ? Util.getPriceString(price, currency) : "");

        // When a price is shown, the text column is centered and the title shrinks from 17pt to
        // 16pt, with a 5px bottom margin above the price.
        if (price >= 0) {
            Font font = Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL);

            uiField.setAlignment(Alignment.CENTER);
            uiTitle.layoutParams().setAlignment(Alignment.CENTER);
            uiTitle.layoutParams().setMargins(0, 0, 0, 5);
            uiTitle.setFont(font);
        }
    }

    @Override
    public View getView() {
        return uiMarginsLayout;
    }
}
