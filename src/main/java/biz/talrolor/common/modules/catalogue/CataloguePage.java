/*
 * Catalogue list page. It reuses the UICatalogue layout, applies the theme to the root and the
 * title bar once at construction, and exposes the list view, title bar and root view.
 */
package biz.talrolor.common.modules.catalogue;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

public class CataloguePage extends UICatalogue implements ModulePage {

    public CataloguePage() {
        Theme.apply(uiMain, uiTitleBar);
    }

    public ListView listView() {
        return uiListView;
    }

    @Override
    public TitleBar titleBar() {
        return uiTitleBar;
    }

    @Override
    public View rootView() {
        return uiMain;
    }
}
