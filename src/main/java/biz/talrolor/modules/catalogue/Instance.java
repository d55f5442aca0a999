/*
 * Entry point of the catalogue module. It sets the tab icons, and during init it loads the
 * categories, optionally downloads a logo, then pushes the root catalogue page. Each step runs in
 * the callback of the one before it. The status therefore ends in failure if the category load or
 * the logo download fails, and in success only after the page has been pushed. The static image
 * resources and bought-products cache are shared with list entries and product pages, and
 * handleMessage returns the cache for a MsgGetProductInfoProvider message.
 */
package biz.talrolor.modules.catalogue;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.catalogue.BoughtProductsCache;
import biz.talrolor.common.modules.catalogue.ImageResources;
import biz.talrolor.common.modules.catalogue.MsgGetProductInfoProvider;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.Image;
import biz.talrolor.util.Util;
import biz.talrolor.util.XmlUtil;

import org.w3c.dom.Element;

public final class Instance extends biz.talrolor.common.modules.Module {
    static final ImageResources images = new ImageResources("catalogue");
    static final BoughtProductsCache boughtProducts = new BoughtProductsCache();

    public Instance() {
        super(Strings.TITLE,
              Resources.getImage("myapps_modules_catalogue_icon.png", true));
        setSelectedIcon(Resources.getImage("myapps_modules_catalogue_icon_selected.png", true));
        // With the iOS7 tab bar style the normal icon is replaced by a variant, while the selected
        // icon stays the same.
        if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7)
            setIcon(Resources.getImage("myapps_modules_catalogue_icon_ios7.png", true));
    }

    @Override
    public void init(final ApplicationXML appXML, final Element moduleXML, final ModuleInitStatus status) {
        // Marks the module's status as pending before the asynchronous category load starts.
        status.beginAsyncInit();
        // The temporary data model fills the shared categories table that the pages read later.
        new CategoriesDataModel().load(new ModuleInitStatus() {
            @Override
            protected void onSuccess() {
                final String logo = XmlUtil.getElementTextByTagName(moduleXML, "logo");
                // An empty logo element skips the download and builds the page with no module
                // logo.
                if (logo.isEmpty())
                    initialize(moduleXML, null, status);
                else
                    loadLogoAndFinishInitialization(logo, moduleXML, status);
            }

            @Override
            protected void onFailure(final Throwable t) {
                status.reportFailure(t);
            }
        });
    }

    @Override
    public Object handleMessage(final Object msg) {
        return (msg instanceof MsgGetProductInfoProvider) ?
                boughtProducts : null;
    }

    private void loadLogoAndFinishInitialization(final String logo, final Element moduleXML, final ModuleInitStatus status) {
        Network.asyncDownload(logo, null, new NetworkRequestListener() {
            @Override
            public void onCompleted(final NetworkRequest request, final byte[] data) {
                // The decoded image goes to initialize, and CatalogueListModel uses it in place of
                // the theme logo.
                final Image logoImage = Resources.decodeImage(data);
                initialize(moduleXML, logoImage, status);
            }

            @Override
            public void onFailed(final NetworkRequest request, final Throwable exception) {
                // Runs the base listener's failure handling first, then fails the module's
                // initialization.
                super.onFailed(request, exception);
                status.reportFailure(exception);
            }
        });
    }

    private void initialize(final Element moduleXML, final Image logo, final ModuleInitStatus status) {
        String currency = XmlUtil.getElementTextByTagName(moduleXML, "currency");
        // Only the exact text "1" turns on the availability display.
        boolean showInStock = XmlUtil.getElementTextByTagName(moduleXML, "enable_availability").equals("1");
        // A blank or whitespace-only currency falls back to the shared default currency.
        if (Util.isEmptyOrWhitespace(currency))
            currency = biz.talrolor.common.Strings.DEFAULT_CURRENCY;

        final String currencyStr = currency;
        // The root page opens at category 0 with the logo header enabled.
        final CatalogueModulePage page = new CatalogueModulePage(CategoriesDataModel.CATALOGUE_MAIN_DIRECTORY, pageStack, Strings.TITLE, currencyStr, showInStock, logo, true);
        parseModuleTitle(moduleXML, page.titleBar(), Strings.TITLE);
        pageStack.push(page);
        // Success is reported only after the root page is on the stack.
        status.reportSuccess();
    }
}
