/*
 * Sets up the Twitter feed module. The constructor picks its tab icons. init builds the UITwitter
 * screen, attaches a TwitterDataModel that loads the list, takes the title from the module XML
 * with Strings.TITLE as fallback, pushes the page onto pageStack and then reports success.
 */
package biz.talrolor.modules.twitterfeed;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.Module;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.StandardModulePage;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;

import org.w3c.dom.Element;

public final class Instance extends Module 
{
    public Instance()
    {
        super(Strings.TITLE, Resources.getImage("myapps_modules_twitterfeed_icon.png", true));
        setSelectedIcon(Resources.getImage("myapps_modules_twitterfeed_icon_selected.png", true));
        
        // With the iOS7 tab bar style, the normal icon passed to super is replaced, while the
        // selected icon stays the same.
        if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7)
        {
            setIcon(Resources.getImage("myapps_modules_twitterfeed_icon_ios7.png", true));
        }
    }

    @Override
    public void init(ApplicationXML app, Element xml, ModuleInitStatus itemStatus)
    {
        UITwitter ui = new UITwitter();
        // The model is created with the list view it fills, so the list starts loading here
        // through the model's constructor.
        ui.uiListView.setAdapter(new TwitterDataModel(ui.uiListView));
        parseModuleTitle(xml, ui.uiTitleBar, Strings.TITLE);
        pageStack.push(new StandardModulePage(ui.uiMain, ui.uiDataLayout, ui.uiTitleBar));      
        
        itemStatus.reportSuccess();
    }
}
