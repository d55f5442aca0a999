/*
 * Builds the news module. The constructor sets the tab icons, creates the list screen and its data
 * model, and wires a tap on a row to open a detail page with that item's text. Later, init names
 * the title bar from the module XML and pushes the list page. The list page only appears once init
 * runs, and init relies on the UI the constructor built.
 */
package biz.talrolor.modules.banknews;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.StandardModulePage;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;

import org.w3c.dom.Element;

public class Instance extends biz.talrolor.common.modules.Module
{
	private final UIBankNewsList m_UI;
	
	public Instance()
	{
        super(Strings.TITLE, Resources.getImage("myapps_modules_banknews_icon.png", true));
        setSelectedIcon(Resources.getImage("myapps_modules_banknews_icon_selected.png", true));
        
        // The IOS7 tab style swaps the normal icon for its own variant, while the selected icon
        // stays as set above.
        if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7)
        {   setIcon(Resources.getImage("myapps_modules_banknews_icon_ios7.png", true));
        }
		
		m_UI = new UIBankNewsList();

        final BankNewsDataModel adapter = new BankNewsDataModel(m_UI.uiListView);
        m_UI.uiListView.setAdapter(adapter);

        m_UI.uiListView.clickListeners().addStrongListener(new ClickListener()
        {   public void onClicked(View view, Object elementIndex)
            {
                NewsDbEntry newItem = adapter.getStoredItemData((Integer) elementIndex);
                UINewsInfo ui = new UINewsInfo();
                ui.uiValue.setText(newItem.text);
                pageStack.push(new StandardModulePage(ui.uiMainLayout, ui.uiTitleBar));
            }

        });
	}
	
	public void init(ApplicationXML appXML, Element moduleXML, ModuleInitStatus status)
	{   parseModuleTitle(moduleXML, m_UI.uiTitleBar, Strings.TITLE);
		pageStack.push(new StandardModulePage(m_UI.uiMain, m_UI.uiTitleBar));
		status.reportSuccess();
	}
}
