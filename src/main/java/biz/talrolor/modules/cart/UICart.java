/*
 * Builds the cart screen's layout: a vertical root holding a title bar with, below it, a white
 * panel containing a list view. It also keeps the title text in the current language.
 */
package biz.talrolor.modules.cart;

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

public class UICart implements LanguageChangeListener {

    /**
     * uiMain is the root. The title bar has weight 0 and wrap-content height while the panel has
     * weight 1, so the panel and its list fill all the remaining height.
     */
    protected final LinearLayout uiMain = Layouts.createLinearLayout();
    protected final TitleBar uiTitleBar;
    protected final LinearLayout uiBackground;
    protected final ListView uiListView;
    protected UICart() {
        uiMain.setOrientation(Orientation.VERTICAL);
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMain.setBackgroundColor(new Color(0xf2, 0xf2, 0xf2));

        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.setText(Strings.TITLE);
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiTitleBar.layoutParams().setWeight(0);


        uiMain.add(uiTitleBar);

        uiBackground = Layouts.createLinearLayout();
        uiBackground.setBackgroundColor(new Color(0xff, 0xff, 0xff));
        uiBackground.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiBackground.layoutParams().setWeight(1);

        uiListView = Widgets.createListView();
        uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiListView.setSeparatorEnabled(false);
        uiListView.setSelectable(false);

        uiBackground.add(uiListView);


        uiMain.add(uiBackground);

        // Registration comes last, so every field is assigned before a language callback can reach
        // onLanguageChanged.
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Only the title is refreshed, and it takes whatever Strings.TITLE holds at the moment of the
     * call.
     */
    @Override
    public void onLanguageChanged(Language language) {
        // Update localized strings
        uiTitleBar.setText(Strings.TITLE);

    }
}
