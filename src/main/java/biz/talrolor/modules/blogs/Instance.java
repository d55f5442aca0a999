/*
 * Blog module entry point. The constructor picks the tab icons, applies the theme, attaches a
 * BlogsDataModel to the list and opens a BlogsInfo detail page when a row is clicked. init then
 * sets the title from the module's XML element, pushes the list page onto the page stack and
 * reports success, so detail pages are pushed above the list page.
 */
package biz.talrolor.modules.blogs;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.StandardModulePage;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;

import org.w3c.dom.Element;

public final class Instance extends biz.talrolor.common.modules.Module
{
    private final UIBlogsList m_UI;


    public Instance()
    {
        super(Strings.TITLE, Resources.getImage("myapps_modules_blogs_icon.png",
            true));

        setSelectedIcon(Resources.getImage(
            "myapps_modules_blogs_icon_selected.png", true));

        // With the iOS 7 tab style only the normal icon is replaced; the selected icon stays as
        // set above.
        if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7)
        {
            setIcon(Resources.getImage(
                "myapps_modules_blogs_icon_ios7.png", true));
        }

        m_UI = new UIBlogsList();
        m_UI.uiTitleBar.setText(Strings.TITLE);

        Theme.apply(m_UI.uiField, m_UI.uiTitleBar);

        final BlogsDataModel adapter =
            new BlogsDataModel(m_UI.uiListView);

        m_UI.uiListView.setAdapter(adapter);
        m_UI.uiListView.clickListeners().addStrongListener(
            new ClickListener()
            {
                @Override
                public void onClicked(View view, Object Index)
                {
                    final BlogsInfo ui =
                        new BlogsInfo(adapter.getStoredItemData(
                            (Integer)Index));
                    ui.uiTitleBar.setText(Strings.TITLE);
                    pageStack.push(new StandardModulePage(ui.uiMainLayout,
                        ui.uiTitleBar));
                }
            });
    }


    @Override
    public void init(final ApplicationXML xml, final Element moduleElement,
        final ModuleInitStatus status)
    {
        parseModuleTitle(moduleElement, m_UI.uiTitleBar, Strings.TITLE);
        pageStack.push(new StandardModulePage(m_UI.uiMain, m_UI.uiTitleBar));
        status.reportSuccess();
    }
}
