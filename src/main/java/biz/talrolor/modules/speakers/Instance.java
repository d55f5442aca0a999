/*
 * Registers the speakers module with its tab icons and, in init, wires up the list screen. A
 * SpeakersDataModel feeds the list view, a click on a row opens that speaker's About page, and the
 * list page is pushed onto the page stack before success is reported.
 */
package biz.talrolor.modules.speakers;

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

    public Instance() {
        super(Strings.TITLE, Resources.getImage("myapps_modules_speakers_icon.png", true));
        setSelectedIcon(Resources.getImage("myapps_modules_speakers_icon_selected.png", true));
        // With the IOS7 tab bar style, the normal icon is swapped for its iOS 7 variant; the
        // selected icon stays the same.
        if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
            setIcon(Resources.getImage("myapps_modules_speakers_icon_ios7.png", true));
        }
    }

    @Override
    public void init(ApplicationXML appXML, Element moduleXML, ModuleInitStatus status) {
        m_UI = new UISpeakers();
        // model is final so the anonymous click listener below can read stored entries through it.
        final SpeakersDataModel model = new SpeakersDataModel(m_UI.uiListView);

        m_UI.uiListView.setAdapter(model);

        m_UI.uiListView.clickListeners().addStrongListener(new ClickListener() {
            @Override
            public void onClicked(View sender, Object cookie) {
                // The cookie carries the clicked row's index as an Integer, which selects the
                // matching stored entry in the model.
                int entryIndex = (Integer)cookie;
                SpeakersDbEntry entry = model.getStoredItemData(entryIndex);
                About about = new About(entry);
                pageStack.push(new StandardModulePage(about.uiMainLayout, about.uiScrollLayout, about.uiTitleBar));
            }
        });

        parseModuleTitle(moduleXML, m_UI.uiTitleBar, Strings.TITLE);
        pageStack.push(new StandardModulePage(m_UI.uiMain, m_UI.uiDataLayout, m_UI.uiTitleBar));

        status.reportSuccess();
    }

    private UISpeakers m_UI;
}
