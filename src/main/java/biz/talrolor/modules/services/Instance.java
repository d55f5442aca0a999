/*
 * Entry point of the services module. The constructor chooses the tab icons and swaps in an
 * "_ios7" image when the theme uses that tab-bar style. init starts an asynchronous load of the
 * services data model. Only after that load succeeds does it report success and push the top-level
 * services page, whose title is read from the module XML.
 */
package biz.talrolor.modules.services;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;

import org.w3c.dom.Element;

/**
 * Services module entry point instance.
 */
public final class Instance extends biz.talrolor.common.modules.Module {

	/** Name of the services icon image. */
	private static final String SERVICES_ICON_NAME = "myapps_modules_services_icon.png";

	public Instance() {
		super(Strings.TITLE, //
				Resources.getImage(SERVICES_ICON_NAME, true));
		// The selected icon's name is derived, e.g. "myapps_modules_services_icon.png" becomes
		// "myapps_modules_services_icon_selected.png".
		setSelectedIcon(Resources.getImage(SERVICES_ICON_NAME.replace(".png", "_selected.png"),
				true));
		if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
			setIcon(Resources.getImage(SERVICES_ICON_NAME.replace(".png", "_ios7.png"), true));
		}
	}

	@Override
	public void init(ApplicationXML appXML, final Element moduleXML, final ModuleInitStatus status) {
		final ServicesDataModel model = new ServicesDataModel();
		// The outer status begins async init here; model.load separately begins it on the inner
		// status it receives.
		status.beginAsyncInit();
		model.load(new ModuleInitStatus() {
			@Override
			protected void onSuccess() {
				status.reportSuccess();
				// The root page lists the entries whose parentId equals SERVICES_MAIN_CATEGORY
				// (0).
				final ServicesPage page = new ServicesPage(model, Instance.this,
						ServicesDataModel.SERVICES_MAIN_CATEGORY);
				parseModuleTitle(moduleXML, page.uiTitleBar, Strings.TITLE);
				pageStack.push(page);
			}

			@Override
			protected void onFailure(Throwable ex) {
				status.reportFailure(ex);
			}
		});
	}

}
