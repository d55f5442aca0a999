package biz.talrolor.common.modules.catalogue;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

/**
 * Base layout: a title bar above a list that fills the rest of the screen.
 */
public class UICatalogue implements LanguageChangeListener {

    protected final LinearLayout uiMain;

    protected final TitleBar uiTitleBar;

    protected final SimpleLayout uiField;

    protected final ListView uiListView;

    protected UICatalogue() {
        uiMain = Layouts.createLinearLayout();

        uiMain.setOrientation(Orientation.VERTICAL);
        // In these size calls -1 and -2 are the framework's special size values; the title bar and
        // list use them with weights 0 and 1, so the list takes the leftover height.
        uiMain.layoutParams().setSize(-1, -1);

        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.setText(Strings.TITLE);
        uiTitleBar.layoutParams().setSize(-1, -2);
        uiTitleBar.layoutParams().setWeight(0);

        uiMain.add(uiTitleBar);

        uiField = Layouts.createSimpleLayout();
        uiField.layoutParams().setSize(-1, -1);

        uiListView = Widgets.createListView();
        uiListView.layoutParams().setSize(-1, -1);
        uiListView.layoutParams().setWeight(1);
        uiListView.setSeparatorEnabled(true);

        uiField.add(uiListView);

        uiMain.add(uiField);

        // Registered weakly, so the listener lasts only while this view is referenced elsewhere;
        // it updates the title on a language change.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
        uiTitleBar.setText(Strings.TITLE);
    }
}
