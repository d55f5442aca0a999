/*
 * Sets up a module that shows one text card page. The constructor sets the title and icons. init
 * starts a TextcardDataModel load. When the card arrives, the load's handler puts the title from
 * the module XML on the card's title bar and pushes the card onto the module's page stack.
 */
package biz.talrolor.modules.textcard;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.StandardModulePage;
import biz.talrolor.common.modules.textcard.Textcard;
import biz.talrolor.common.modules.textcard.TextcardHandler;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;

import org.w3c.dom.Element;

public final class Instance extends biz.talrolor.common.modules.Module {

	private TextcardDataModel m_DataModel;
	
	public Instance() {
		super(Strings.TITLE, Resources.getImage("myapps_modules_textcard_icon.png", true));
		setSelectedIcon(Resources.getImage("myapps_modules_textcard_icon_selected.png", true));
		
		// The default icon is swapped only when the theme's tab bar style is IOS7. The selected
		// icon stays the same either way.
		if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
			setIcon(Resources.getImage("myapps_modules_textcard_icon_ios7.png", true));
		}
	}
	
	@Override
	public void init(ApplicationXML appXML, final Element moduleXML, ModuleInitStatus status) {
		// create model:
		m_DataModel = new TextcardDataModel(status, new TextcardHandler() {

			@Override
			public void handle(Textcard textcard) {
				// moduleXML is final so that the anonymous handler can still read it whenever the
				// card is delivered.
				parseModuleTitle(moduleXML, textcard.titleBar(), Strings.TITLE);
				Instance.this.pageStack.push(new StandardModulePage(textcard.rootView(), textcard.titleBar()));
			}
			
		});
	}
}
