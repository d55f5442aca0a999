/*
 * Exhibitors module: sets its tab icons at construction and builds its list page in init. init
 * wires the list view to an ExhibitorsDataModel and pushes the list page onto pageStack. Tapping a
 * row pushes a Details page for the tapped entry, so the detail page sits above the list. init
 * ends by reporting success to the module loader.
 */
package biz.talrolor.modules.exhibitors;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.StandardModulePage;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;

import org.w3c.dom.Element;

public class Instance extends biz.talrolor.common.modules.Module {

    private UIExhibitors m_UI;

    public Instance() {
        super(Strings.TITLE,
                Resources.getImage("myapps_modules_exhibitors_icon.png", true));

        setSelectedIcon(Resources.getImage(
                "myapps_modules_exhibitors_icon_selected.png", true));
        // With the iOS7 tab bar style, the normal icon is replaced; the selected icon stays as set
        // above.
        if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
            setIcon(Resources.getImage(
                    "myapps_modules_exhibitors_icon_ios7.png", true));
        }
    }

    @Override
    public void init(ApplicationXML appXML, Element moduleRoot,
            ModuleInitStatus status) {
        m_UI = new UIExhibitors();

        // The model is created before setAdapter and is captured by the click listener, which
        // reads stored entries back from it.
        final ExhibitorsDataModel model = new ExhibitorsDataModel(
                m_UI.uiListView);
        m_UI.uiListView.setAdapter(model);
        m_UI.uiListView.clickListeners().addStrongListener(new ClickListener() {

            @Override
            public void onClicked(View v, Object param) {
                // The click param is the row index as an Integer; it is unboxed here and would
                // throw on a non-Integer param.
                final int elementIndex = (Integer) param;
                Log.debug(getClass().getName(), "#elementIndex: "
                        + elementIndex);

                final ExhibitorsDbEntry exhibitor = model.getStoredItemData(elementIndex);
                final Details d = new Details(exhibitor);

                pageStack.push(new StandardModulePage(d.uiMainLayout,
                        d.uiScrollLayout, d.uiTitleBar));

            }
        });

        // Sets the list title bar from the module XML, passing Strings.TITLE to parseModuleTitle.
        parseModuleTitle(moduleRoot, m_UI.uiTitleBar, Strings.TITLE);

        // The list page is pushed first, so each detail page pushed by a click lands above it.
        pageStack.push(new StandardModulePage(m_UI.uiMain, m_UI.uiDataLayout,
                m_UI.uiTitleBar));

        status.reportSuccess();
    }

}
