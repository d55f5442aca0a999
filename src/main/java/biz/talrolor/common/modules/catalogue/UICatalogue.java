/*
 * Builds the catalogue screen: a vertical layout with a title bar on top and, below it, a simple
 * layout holding a list view with separators. The instance listens for language changes and
 * refreshes the title text when one arrives. CataloguePage extends it to expose the widgets and
 * apply the theme.
 */
package biz.talrolor.common.modules.catalogue;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UICatalogue implements LanguageChangeListener {

    protected final LinearLayout uiMain;

    protected final TitleBar uiTitleBar;

    protected final SimpleLayout uiField;

    protected final ListView uiListView;

    protected UICatalogue() {
        uiMain = Layouts.createLinearLayout();

        uiMain.setOrientation(Orientation.VERTICAL);
        // The title bar and list have weights 0 and 1, so the list takes the leftover height.
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        uiTitleBar = Widgets.createTitleBar();
        // The title is read from Strings here and read again in onLanguageChanged, because the
        // title bar keeps its own copy of the text.
        uiTitleBar.setText(Strings.TITLE);
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiTitleBar.layoutParams().setWeight(0);

        uiMain.add(uiTitleBar);

        uiField = Layouts.createSimpleLayout();
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        uiListView = Widgets.createListView();
        uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiListView.layoutParams().setWeight(1);
        uiListView.setSeparatorEnabled(true);

        uiField.add(uiListView);

        uiMain.add(uiField);

        // Registered last, after every widget exists, because onLanguageChanged uses uiTitleBar.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
        // Only the title is refreshed; list rows are left untouched.
        uiTitleBar.setText(Strings.TITLE);
    }
}
