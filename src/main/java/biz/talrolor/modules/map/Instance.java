/*
 * Map module entry point: the constructor picks the tab icons, and init loads the address list
 * from the server before it creates the map page. Initialisation is asynchronous, and the caller's
 * status is told of success only after the page is pushed; otherwise it receives the load's
 * failure.
 */
package biz.talrolor.modules.map;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.Module;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;

import org.w3c.dom.Element;

public final class Instance extends Module {
  public Instance() {
    super(Strings.TITLE, Resources.getImage("myapps_modules_map_icon.png",true));
    setSelectedIcon(Resources.getImage("myapps_modules_map_icon_selected.png",true));
    // With the IOS7 tab-bar style the normal icon is swapped for its own image, while the selected
    // icon stays the same.
    if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
      setIcon(Resources.getImage("myapps_modules_map_icon_ios7.png", true));
    }
  }

  @Override
  public void init(final ApplicationXML appXML, final Element moduleXML, final ModuleInitStatus status) {
    status.beginAsyncInit();

    MapDataModel model = new MapDataModel();

    model.load(new ModuleInitStatus() {
      @Override
      protected void onSuccess() {
        MapMain page = new MapMain(Strings.TITLE);
        Instance.this.parseModuleTitle(moduleXML, page.titleBar(), Strings.TITLE);
        Instance.this.pageStack.push(page);
        status.reportSuccess();
      }

      @Override
      protected void onFailure(Throwable t) {
        status.reportFailure(t);
      }
    });
  }
}
