/*
 * Registers the product-search module: the constructor picks its tab icons, and init reads the
 * module's XML settings, builds one SearchModulePage and pushes it onto the page stack. Two static
 * fields are shared with the rest of the package. These are the image set used by list rows and
 * product pages, and the cache of bought products. handleMessage hands that same cache out to
 * anyone asking for a product info provider.
 */
package biz.talrolor.modules.msearch;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.catalogue.BoughtProductsCache;
import biz.talrolor.common.modules.catalogue.ImageResources;
import biz.talrolor.common.modules.catalogue.MsgGetProductInfoProvider;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;
import biz.talrolor.util.Util;
import biz.talrolor.util.XmlUtil;

import org.w3c.dom.Element;

public final class Instance extends biz.talrolor.common.modules.Module
{
  /**
   * Shared by every list row and product page of this module, so they all draw images from the
   * "msearch" image set.
   */
  static final ImageResources images = new ImageResources("msearch");
  /**
   * One cache for the whole module; the product pages opened from search results and handleMessage
   * both use this object.
   */
  static final BoughtProductsCache boughtProducts = new BoughtProductsCache();


  public Instance()
  {
    super(Strings.TITLE, Resources.getImage("myapps_modules_msearch_icon.png", true));
    setSelectedIcon(Resources.getImage("myapps_modules_msearch_icon_selected.png", true));

    // The iOS7 tab style replaces only the normal icon; the selected icon set above stays.
    if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7)
    {
      setIcon(Resources.getImage("myapps_modules_msearch_icon_ios7.png", true));
    }
  }


  @Override
  public void init(ApplicationXML appXML, Element moduleXML, ModuleInitStatus status)
  {
    String currency = XmlUtil.getElementTextByTagName(moduleXML, "currency");
    // Only text exactly equal to "1" turns availability display on; any other value leaves it off.
    boolean showInStock = XmlUtil.getElementTextByTagName(moduleXML, "enable_availability").equals("1");

    // A blank or whitespace-only currency falls back to the application's default currency.
    if (Util.isEmptyOrWhitespace(currency))
    {
      currency = biz.talrolor.common.Strings.DEFAULT_CURRENCY;
    }

    SearchModulePage page = new SearchModulePage(pageStack, currency, showInStock);

    parseModuleTitle(moduleXML, page.titleBar(), Strings.TITLE);
    pageStack.push(page);

    // Success is reported once the page is on the stack; no path here reports failure.
    status.reportSuccess();
  }


  @Override
  public Object handleMessage(Object msg)
  {
    // Any other message type gets null.
    if (msg instanceof MsgGetProductInfoProvider)
    {
      return boughtProducts;
    }

    return null;
  }
}
