/*
 * Builds a full-height vertical layout with a title bar on top and a list view with separators
 * below it. The fields are protected final, so subclasses or code in this package can fill the
 * list and the title. The instance registers for language changes, but its handler does nothing.
 */
package biz.talrolor.modules.blogs;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIBlogsList implements LanguageChangeListener {

    protected final LinearLayout uiMain;
    protected final TitleBar uiTitleBar;
    protected final LinearLayout uiField;
    protected final ListView uiListView;

    protected UIBlogsList() {
        uiMain = Layouts.createLinearLayout();

        uiMain.setOrientation(Orientation.VERTICAL);
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiTitleBar.layoutParams().setWeight(0.0f);
        uiMain.add(uiTitleBar);

        uiField = Layouts.createLinearLayout();
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Weight 1 against the title bar's 0 gives this row all the leftover height, and the list
        // inside fills that row completely.
        uiField.layoutParams().setWeight(1);

        uiListView = Widgets.createListView();
        uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiListView.setSeparatorEnabled(true);
        uiField.add(uiListView);
        uiMain.add(uiField);

        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
    }
}
