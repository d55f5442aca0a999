/*
 * Builds the list screen as a vertical stack: a title bar over a padded field that holds the list
 * view. It keeps the title text in step with the language. Instance reads uiMain, uiTitleBar and
 * uiListView to show the page and attach the data model.
 */
package biz.talrolor.modules.banknews;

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

public class UIBankNewsList implements LanguageChangeListener
{
    protected final LinearLayout uiMain = Layouts.createLinearLayout();
    protected final TitleBar uiTitleBar;
    protected final LinearLayout uiField;
    protected final ListView uiListView;

    /**
     * The nested blocks mirror the view tree: each child is configured inside its parent's block
     * and then added to that parent.
     */
    protected UIBankNewsList()
    {
        {
            uiMain.setOrientation(Orientation.VERTICAL);
            uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            uiMain.setBackgroundColor(new Color(242, 242, 242));
            uiTitleBar = Widgets.createTitleBar();
            {
                uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                // Weight 0 keeps the title bar at its content height, while the field below, with
                // weight 1, takes the remaining height.
                uiTitleBar.layoutParams().setWeight(0.0f);
                uiTitleBar.setText(Strings.TITLE);
            } // end initializing uiTitleBar
            uiMain.add(uiTitleBar);
            uiField = Layouts.createLinearLayout();
            {
                uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                uiField.layoutParams().setWeight(1.0f);
                uiField.setPadding(new Margins(12, 12, 12, 12));
                uiField.setBackgroundColor(new Color(242, 242, 242));
                uiListView = Widgets.createListView();
                {
                    uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                    uiListView.layoutParams().setWeight(1.0f);
                    uiListView.setSeparatorEnabled(true);
                } // end initializing uiListView
                uiField.add(uiListView);
            } // end initializing uiField
            uiMain.add(uiField);
        } // end initializing uiMain

        // Registered only after every final field is assigned, so a language-change callback finds
        // uiTitleBar already set.
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Rereads Strings.TITLE so the title follows the current language.
     */
    public void onLanguageChanged(Language language)
    {
        uiTitleBar.setText(Strings.TITLE);
    }
}
