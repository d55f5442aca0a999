/*
 * Registers the contacts module. The constructor sets its title and tab icons, and init builds the
 * data model and page from the module XML, pushes the page and reports success.
 */
package biz.talrolor.modules.contacts;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;

import org.w3c.dom.Element;

public final class Instance extends biz.talrolor.common.modules.Module {
	public Instance() {
		super(Strings.TITLE, Resources.getImage("myapps_modules_contacts_icon.png", true));
		setSelectedIcon(Resources.getImage("myapps_modules_contacts_icon_selected.png", true));
		// The iOS 7 tab style replaces only the normal icon; the selected icon set above is kept.
		if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
			setIcon(Resources.getImage("myapps_modules_contacts_icon_ios7.png", true));
		}
	}

	@Override
	public void init(ApplicationXML appXML, Element module, ModuleInitStatus initStatus) {
		final ContactsDataModel dataModel = new ContactsDataModel(module);
		final ContactsPage contactsPage = new ContactsPage(appXML, dataModel);
		parseModuleTitle(module, contactsPage.titleBar(), Strings.TITLE);
		pageStack.push(contactsPage);
		initStatus.reportSuccess();
	}

}
