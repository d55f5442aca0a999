/*
 * Builds the news feed module. The constructor picks the tab icons, and init creates the list
 * screen, binds it to a data model and pushes it onto the inherited page stack. Tapping a row
 * builds a detail page from that row's stored entry and pushes it on top, so init must run before
 * any click can arrive.
 */
package biz.talrolor.modules.newsfeed;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.StandardModulePage;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;

import org.w3c.dom.Element;

public class Instance extends biz.talrolor.common.modules.Module {
	private UINewsFeed m_UI;
	
	public Instance() {
		super(Strings.TITLE, Resources.getImage("myapps_modules_newsfeed_icon.png", true));
		setSelectedIcon(Resources.getImage("myapps_modules_newsfeed_icon_selected.png", true));
		// The iOS 7 tab bar style replaces only the normal icon; the selected icon set above is
		// kept either way.
		if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
			setIcon(Resources.getImage("myapps_modules_newsfeed_icon_ios7.png", true));
		}
	}

	@Override
	public void init(ApplicationXML appXML, Element moduleXML, ModuleInitStatus status) {
		m_UI = new UINewsFeed();
		
		parseModuleTitle(moduleXML, m_UI.uiTitleBar, Strings.TITLE);
		
		final NewsFeedDataModel model = new NewsFeedDataModel(m_UI.uiListView);
		m_UI.uiListView.setAdapter(model);	
		m_UI.uiListView.clickListeners().addStrongListener(new ClickListener() {
			@Override
			public void onClicked(View view, Object elementIndex) {
				// The click payload is cast to Integer and used as the row index into the model's
				// stored entries.
				NewsFeedInfo nfi = new NewsFeedInfo(model.getStoredItemData((Integer)elementIndex));
				pageStack.push(new StandardModulePage(
						nfi.uiMainLayout,
						nfi.uiScrollLayout,
						nfi.uiTitleBar));
			}
		});
		
		pageStack.push(new StandardModulePage(m_UI.uiMain, m_UI.uiDataLayout, m_UI.uiTitleBar));
		status.reportSuccess();
	}
}
