/*
 * Builds the layout for one order's page: a vertical white layout with a title bar and, below it,
 * a SimpleLayout holding a list view with separators for the order's rows. The constructor sets no
 * title text, and onLanguageChanged is empty, so a language change updates nothing in this layout.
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
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIOrder implements LanguageChangeListener
{
    protected final LinearLayout uiMain;
    protected final TitleBar     uiTitleBar;
    protected final ListView     uiListView;
    protected final SimpleLayout uiField;
    
    protected UIOrder()
    {
        uiMain = Layouts.createLinearLayout();
        uiMain.setOrientation(Orientation.VERTICAL);
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMain.setBackgroundColor(new Color(255, 255, 255));
        
        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 0 with WRAP_CONTENT keeps the title bar at its own height above uiField.
        uiTitleBar.layoutParams().setWeight(0.0f);
        
        uiMain.add(uiTitleBar);
        
        uiField = Layouts.createSimpleLayout();
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // uiField is white like uiMain behind it, so the same colour shows around the list.
        uiField.setBackgroundColor(new Color(255, 255, 255));
        
        uiListView = Widgets.createListView();
        uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiListView.layoutParams().setWeight(1);
        uiListView.setSeparatorEnabled(true);
        uiField.add(uiListView);
       
        uiMain.add(uiField);
        
        // Registered even with an empty handler, so an override of onLanguageChanged in a subclass
        // is called on language changes.
        I18N.addWeakLanguageChangeListener(this);
    
    }
      
    /**
     * No field here is set from Strings, so there is nothing to refresh.
     */
    @Override
    public void onLanguageChanged(Language language) { }
}
