/*
 * Lays out the list screen as a vertical stack, with a title bar on top and a data layout below it
 * that holds the list view. Instance reads the title bar, list view and layouts from these fields.
 * The title is refreshed from Strings.TITLE on every language change.
 */
package biz.talrolor.modules.newsfeed;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.ui.layouts.LayoutParams;

public class UINewsFeed implements LanguageChangeListener {
    protected final biz.talrolor.ui.layouts.LinearLayout uiMain = biz.talrolor.ui.layouts.Layouts.createLinearLayout();
    protected final biz.talrolor.ui.widgets.TitleBar uiTitleBar;
    protected final biz.talrolor.ui.layouts.LinearLayout uiDataLayout;
    protected final biz.talrolor.ui.widgets.ListView uiListView;
    protected UINewsFeed()
    {
        this.uiMain.setOrientation(biz.talrolor.primitives.Orientation.VERTICAL);
        this.uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        this.uiTitleBar = biz.talrolor.ui.widgets.Widgets.createTitleBar();
        this.uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 0 with wrap-content height keeps the title bar at its natural height, while the
        // data layout and list view, each with weight 1, take the remaining space.
        this.uiTitleBar.layoutParams().setWeight(0);
        this.uiTitleBar.setText(Strings.TITLE);
        uiMain.add(this.uiTitleBar);
        this.uiDataLayout = biz.talrolor.ui.layouts.Layouts.createLinearLayout();
        this.uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        this.uiDataLayout.layoutParams().setWeight(1);
        this.uiListView = biz.talrolor.ui.widgets.Widgets.createListView();
        this.uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        this.uiListView.layoutParams().setWeight(1);
        this.uiListView.setSeparatorEnabled(true);
        // A light gray line is drawn between rows.
        this.uiListView.setSeparatorColor(new biz.talrolor.primitives.Color(204, 204, 204));
        uiDataLayout.add(this.uiListView);
        uiMain.add(this.uiDataLayout);
        // Registration comes after every widget exists, since the callback writes to uiTitleBar.
        I18N.addWeakLanguageChangeListener(this);
    }

    public void onLanguageChanged(Language language)
    {
        uiTitleBar.setText(Strings.TITLE);
    }

}
