/*
 * Builds the team screen as a vertical layout, with the title bar on top and a padded data layout
 * below it that holds the list. Instance reads these protected fields, sets the list adapter and
 * shows uiMain as the page root. The title text is rewritten on each language change.
 */
package biz.talrolor.modules.ourteam;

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

public class UIOurTeam implements LanguageChangeListener {

    protected final LinearLayout uiMain;
    protected final TitleBar uiTitleBar;
    protected final LinearLayout uiDataLayout;
    protected final ListView uiListView;

    protected UIOurTeam() {
        uiMain = Layouts.createLinearLayout();
        uiMain.setOrientation(Orientation.VERTICAL);
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMain.setBackgroundColor(new Color(242, 242, 242));
        {
            uiTitleBar = Widgets.createTitleBar();
            uiTitleBar.setText(Strings.TITLE);
            uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            // Weight 0 with wrap height keeps the bar at its own height, while the data layout's
            // weight 1 takes the rest.
            uiTitleBar.layoutParams().setWeight(0);
            uiMain.add(uiTitleBar);
        }
        {
            uiDataLayout = Layouts.createLinearLayout();
            uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            uiDataLayout.layoutParams().setWeight(1);
            uiDataLayout.setBackgroundColor(new Color(242, 242, 242));
            // No bottom padding, so the list runs down to the bottom edge.
            uiDataLayout.setPadding(new Margins(12, 12, 12, 0));
            {
                uiListView = Widgets.createListView();
                uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                uiListView.layoutParams().setWeight(1);
                // Separators and selection are off; each row draws its own gray spacing instead.
                uiListView.setSeparatorEnabled(false);
                uiListView.setSelectable(false);
                uiDataLayout.add(uiListView);
            }
            uiMain.add(uiDataLayout);
        }
        // Registered after uiTitleBar is assigned, since the callback sets its text.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
        uiTitleBar.setText(Strings.TITLE);
    }
}
