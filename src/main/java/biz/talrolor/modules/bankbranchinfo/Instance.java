/*
 * Bank branch module: the constructor sets its tab icons, and init loads the branch data, then
 * builds the page and pushes it.
 */
package biz.talrolor.modules.bankbranchinfo;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;

import org.w3c.dom.Element;

public final class Instance extends biz.talrolor.common.modules.Module {

  public Instance() {
    super(Strings.TITLE, Resources.getImage("myapps_modules_bankbranchinfo_icon.png", true));
    setSelectedIcon(Resources.getImage("myapps_modules_bankbranchinfo_icon_selected.png", true));
    
    // The iOS 7 tab style swaps in its own normal icon; the selected icon stays the same.
    if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
      setIcon(Resources.getImage("myapps_modules_bankbranchinfo_icon_ios7.png", true));
    }
  }

  @Override
  public void init(final ApplicationXML appXML, final Element moduleXML, final ModuleInitStatus status) {
    final BankbranchDataModel model = new BankbranchDataModel();

    // The outer status goes async here, and the inner status passed to load receives the result
    // and forwards it, so the page is created only after a successful load.
    status.beginAsyncInit();
    model.load(new ModuleInitStatus() {

      @Override
      protected void onSuccess() {
        // Success is reported to the outer status before the page is built and pushed.
        status.reportSuccess();

        final BankbranchPage page = new BankbranchPage(appXML, model);
        Instance.this.parseModuleTitle(moduleXML, page.uiTitleBar, Strings.TITLE);
        Instance.this.pageStack.push(page);
      }

      @Override
      protected void onFailure(final Throwable exception) {
        status.reportFailure(exception);
      }

    });
  }
}
