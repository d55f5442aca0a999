/*
 * Builds the services list screen: a light grey vertical page with a title bar showing
 * Strings.TITLE above a padded container holding the list view. The fields are protected final so
 * package code can attach an adapter and listeners to uiListView. After the tree is built, the
 * instance registers for language changes. Each change rewrites the title from Strings.TITLE,
 * which is read again each time rather than cached.
 */
package biz.talrolor.modules.services;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

@SuppressWarnings("unused")
public class UIServicesList implements LanguageChangeListener {

    protected final LinearLayout uiMain = Layouts.createLinearLayout();

    protected final TitleBar uiTitleBar;

    protected final LinearLayout uiListViewContainer;

    protected final ListView uiListView;

    protected UIServicesList() {
        uiMain.setOrientation(Orientation.VERTICAL);
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMain.setBackgroundColor(new Color(0xF2, 0xF2, 0xF2));

        {
            uiTitleBar = Widgets.createTitleBar();
            // The title is read here for the language current at construction; later switches are
            // handled by onLanguageChanged.
            uiTitleBar.setText(Strings.TITLE);
            uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiTitleBar.layoutParams().setWeight(0);
            uiMain.add(uiTitleBar);
        }

        // The list container takes the remaining screen below the title bar.
        {
            uiListViewContainer = Layouts.createLinearLayout();
            uiListViewContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            uiListViewContainer.setBackgroundColor(new Color(0xF2, 0xF2, 0xF2));
            uiListViewContainer.layoutParams().setWeight(1);
            uiListViewContainer.setPadding(new Margins(12, 12, 12, 12));
            {
                uiListView = Widgets.createListView();
                uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                // The list view also gets weight 1, so it stretches over the whole container area
                // left inside the padding of 12.
                uiListView.setSeparatorEnabled(true);
                uiListView.layoutParams().setWeight(1);
                uiListViewContainer.add(uiListView);
            }
            uiMain.add(uiListViewContainer);
        }
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
        uiTitleBar.setText(Strings.TITLE);
    }
}
