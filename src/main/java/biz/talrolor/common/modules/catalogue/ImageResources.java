/*
 * Loads, for one module, the image set used by catalogue rows and product pages. Each file name is
 * "myapps_modules_" + moduleID + a fixed suffix. For moduleID "shop", the arrow resolves to
 * "myapps_modules_shop_arrow_right_gray.png". Every image is fetched once in the constructor and
 * held in a final field. CatalogueListEntry uses the arrow and the default item, and Product uses
 * the rest.
 */
package biz.talrolor.common.modules.catalogue;

import biz.talrolor.system.Resources;
import biz.talrolor.ui.Image;

public final class ImageResources {

    public final Image catalogueElementBackground;
    public final Image catalogueElementRightArrow;
    public final Image catalogueElementDefaultItem;

    /**
     * Product shows this big default image when its picture download fails or cannot be decoded.
     */
    public final Image catalogueElementDefaultBigItem;
    public final Image productButtonBackground;

    public final Image productAvailableIcon;
    public final Image productNotAvailableIcon;

    public final Image productQuantitySelectorImage;

    public ImageResources(String moduleID) {
        catalogueElementBackground = Resources.getImage("myapps_modules_" + moduleID
                + "_element_bg.png");
        catalogueElementRightArrow = Resources.getImage("myapps_modules_" + moduleID
                + "_arrow_right_gray.png");
        catalogueElementDefaultItem = Resources.getImage("myapps_modules_" + moduleID
                + "_defaultitem.jpg");
        catalogueElementDefaultBigItem = Resources.getImage("myapps_modules_" + moduleID
                + "_defaultitem_big.jpg");

        productButtonBackground = Resources.getImage("myapps_modules_" + moduleID + "_button.png");

        productAvailableIcon = Resources.getImage("myapps_modules_" + moduleID + "_available.png");
        productNotAvailableIcon = Resources.getImage("myapps_modules_" + moduleID
                + "_not_available.png");
        productQuantitySelectorImage = Resources.getImage("myapps_modules_" + moduleID
                + "_selectbutton_bg.png");
    }
}
