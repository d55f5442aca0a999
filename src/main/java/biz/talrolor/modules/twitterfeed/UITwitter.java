/*
 * Builds the Twitter screen. A full-screen vertical layout holds the title bar on top and, below
 * it, a data layout containing a list view with grey separators. The object registers itself as a
 * language listener, so the title bar text is reset to Strings.TITLE after each language change.
 */
package biz.talrolor.modules.twitterfeed;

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

public class UITwitter implements LanguageChangeListener
{
    @Override
    public void onLanguageChanged(Language newLanguage)
    {
        uiTitleBar.setText(Strings.TITLE);
    }
    
    protected final LinearLayout uiMain = Layouts.createLinearLayout();
    protected final TitleBar uiTitleBar;
    protected final LinearLayout uiDataLayout;
    protected final ListView uiListView;
    
    protected UITwitter()
    {
        uiMain.setOrientation(Orientation.VERTICAL);
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.setText(Strings.TITLE);
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 0 keeps the title bar at its content height, while the data layout below with
        // weight 1 takes the remaining height.
        uiTitleBar.layoutParams().setWeight(0.0f);
        uiMain.add(uiTitleBar);
        
        uiDataLayout = Layouts.createLinearLayout();
        uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiDataLayout.layoutParams().setWeight(1.0f);

        uiListView = Widgets.createListView();
        uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiListView.layoutParams().setWeight(1.0f);
        uiListView.setSeparatorEnabled(true);
        // Light grey separator, RGB 204, 204, 204.
        uiListView.setSeparatorColor(new Color(204, 204, 204));
        uiDataLayout.add(uiListView);
        
        uiMain.add(uiDataLayout);
        
        // Registered only after uiTitleBar is assigned, because onLanguageChanged writes to it.
        I18N.addWeakLanguageChangeListener(this);
    }
}
