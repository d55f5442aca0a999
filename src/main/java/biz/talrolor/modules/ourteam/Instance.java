/*
 * Sets up the team module: the constructor picks the tab icons, and init builds the screen. init
 * creates the UIOurTeam widgets and themes them, then attaches an OurTeamDataModel adapter that
 * loads the member list. It then pushes a single page whose root view and title bar come from that
 * UI, and finally reports success.
 */
package biz.talrolor.modules.ourteam;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

import org.w3c.dom.Element;

public final class Instance extends biz.talrolor.common.modules.Module {

    public Instance() {
        super(Strings.TITLE, Resources.getImage("myapps_modules_ourteam_icon.png", true));
        setSelectedIcon(Resources.getImage("myapps_modules_ourteam_icon_selected.png", true));
        // The iOS 7 tab style swaps only the normal icon; the selected icon set above is kept.
        if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
            setIcon(Resources.getImage("myapps_modules_ourteam_icon_ios7.png", true));
        }
    }

    /**
     * Created in init; the pushed page hands out its widgets, so init must run before that page is
     * shown.
     */
    private UIOurTeam m_UI;

    @Override
    public void init(ApplicationXML appXML, Element moduleXML, ModuleInitStatus status) {
        m_UI = new UIOurTeam();
        Theme.apply(m_UI.uiDataLayout, m_UI.uiTitleBar);
        // Set after Theme.apply, so the data layout ends up in the same gray (242) as uiMain.
        m_UI.uiDataLayout.setBackgroundColor(
                new Color(242, 242, 242));
        parseModuleTitle(moduleXML, m_UI.uiTitleBar, Strings.TITLE);
        m_UI.uiListView.setAdapter(new OurTeamDataModel(m_UI.uiListView, moduleXML));
        pageStack.push(new ModulePage() {
            @Override
            public View rootView() {
                return m_UI.uiMain;
            }

            @Override
            public TitleBar titleBar() {
                return m_UI.uiTitleBar;
            }
        });
        status.reportSuccess();
    }
}
