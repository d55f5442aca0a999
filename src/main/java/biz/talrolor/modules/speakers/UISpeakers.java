/*
 * Builds the speakers list screen: a vertical page with a title bar showing Strings.TITLE over a
 * data layout that holds the list view. Instance attaches the SpeakersDataModel adapter and the
 * click listener to uiListView, and hands uiMain, uiDataLayout and uiTitleBar to the page stack.
 * Each language change resets the title from Strings.TITLE.
 */
package biz.talrolor.modules.speakers;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

@SuppressWarnings("unused")
public class UISpeakers implements LanguageChangeListener {

    protected final LinearLayout uiMain = Layouts.createLinearLayout();

    protected final TitleBar uiTitleBar;

    protected final LinearLayout uiDataLayout;

    protected final ListView uiListView;

    protected UISpeakers() {
        uiMain.setOrientation(Orientation.VERTICAL);
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        {
            uiTitleBar = Widgets.createTitleBar();
            uiTitleBar.setText(Strings.TITLE);
            uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiTitleBar.layoutParams().setWeight(0);
            uiMain.add(uiTitleBar);
        }

        {
            uiDataLayout = Layouts.createLinearLayout();
            uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            // Weight 1 gives the data layout all the height below the title bar, whose weight is
            // 0.
            uiDataLayout.layoutParams().setWeight(1);

            {

                uiListView = Widgets.createListView();
                uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                uiListView.layoutParams().setWeight(1);
                uiListView.setSeparatorEnabled(true);
                // Separators between rows are drawn in light grey 0xCC.
                uiListView.setSeparatorColor(new Color(0xCC, 0xCC, 0xCC));
                uiDataLayout.add(uiListView);
            }
            uiMain.add(uiDataLayout);
        }

        // Registration happens after construction, so the title can be rewritten only once
        // uiTitleBar exists.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
        uiTitleBar.setText(Strings.TITLE);
    }
}
