/*
 * Builds the "my orders" screen: a vertical layout with a title bar on top and, below it, a white
 * background layout holding a list view with separators. It registers itself with I18N so
 * onLanguageChanged can reset the title from Strings when the language changes. Fields and
 * constructor are protected; nothing here fills the list or places uiMain in a screen.
 */
package biz.talrolor.modules.cart.settings;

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

public class UIMyOrders implements LanguageChangeListener
{
    protected final LinearLayout uiMain;
    protected final TitleBar     uiTitleBar;
    protected final ListView     uiListView;
    protected final LinearLayout uiListViewBackground;
    
    protected UIMyOrders()
    {
        uiMain = Layouts.createLinearLayout();
        uiMain.setOrientation(Orientation.VERTICAL);
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
       
        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.setText(Strings.SETTINGS_MY_ORDERS);
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 0 keeps the title bar at its content height while the background layout, with
        // weight 1, takes the remaining space.
        uiTitleBar.layoutParams().setWeight(0.0f);
        
        uiMain.add(uiTitleBar);
        
        uiListViewBackground = Layouts.createLinearLayout();
        uiListViewBackground.setBackgroundColor(new Color(0xff, 0xff, 0xff));
        uiListViewBackground.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiListViewBackground.layoutParams().setWeight(1);
        
        uiListView = Widgets.createListView();
        uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiListView.setSeparatorEnabled(true);
        uiListViewBackground.add(uiListView);
        
        uiMain.add(uiListViewBackground);
        
        // Registered last, after every field is assigned, so onLanguageChanged finds uiTitleBar
        // set.
        I18N.addWeakLanguageChangeListener(this);
    }
    
    @Override
    public void onLanguageChanged(Language language)
    {
        // Reads the field again because Strings replaces its values on a language change and the
        // title bar keeps its old text otherwise.
        this.uiTitleBar.setText(Strings.SETTINGS_MY_ORDERS);
    } 
}
