/*
 * Builds the detail page for one news item. It is a vertical stack with the title bar on top and,
 * below it, a padded grey area holding a white scrolling panel with a single label. Instance fills
 * uiValue with the item's text and pushes uiMainLayout with uiTitleBar as a new page. The title
 * follows language changes the same way as on the list screen.
 */
package biz.talrolor.modules.banknews;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UINewsInfo implements LanguageChangeListener
{
    /**
     * Outer vertical layout, created in the initializer so the constructor can configure it before
     * adding children.
     */
    protected final LinearLayout uiMainLayout = Layouts.createLinearLayout();
    
    protected final TitleBar uiTitleBar;
    protected final LinearLayout uiHelperLayout;
    protected final ScrollLayout uiScrollLayout;
    protected final LinearLayout uiLabelLayout;
    protected final Label uiValue;
    
    /**
     * Children are set up inside their parent's block and added to it afterwards, so the nesting
     * of the code matches the view tree.
     */
    protected UINewsInfo() {
        {
            uiMainLayout.setOrientation(Orientation.VERTICAL);
            uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            uiTitleBar = Widgets.createTitleBar();
            {
                uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                uiTitleBar.layoutParams().setWeight(0.0f);
                uiTitleBar.setText(Strings.TITLE);
            } // end initializing uiTitleBar
            uiMainLayout.add(uiTitleBar);
            uiHelperLayout = Layouts.createLinearLayout();
            {
                // Weight 1 lets this area take all the height left below the title bar, whose
                // weight is 0.
                uiHelperLayout.layoutParams().setWeight(1.0f);
                uiHelperLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                uiHelperLayout.setPadding(new Margins(12, 12, 12, 12));
                uiHelperLayout.setBackgroundColor(new Color(242, 242, 242));
                uiScrollLayout = Layouts.createScrollLayout();
                {
                    // The scroll panel is as wide as the page but only as tall as its content.
                    uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                    uiScrollLayout.setBackgroundColor(new Color(255, 255, 255));
                    uiLabelLayout = Layouts.createLinearLayout();
                    {
                        uiLabelLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                        uiValue = Widgets.createLabel();
                        {
                            // The label fills its layout and uses the default font at size 18 in
                            // dark grey. Margins of 12 and 10 keep the text off the panel edges.
                            uiValue.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                            uiValue.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
                            uiValue.layoutParams().setMargins(new Margins(12, 10, 12, 10));
                            uiValue.setTextColor(new Color(51, 51, 51));
                        } // end initializing uiValue
                        uiLabelLayout.add(uiValue);
                    } // end initializing uiLabelLayout
                    uiScrollLayout.add(uiLabelLayout);
                } // end initializing uiScrollLayout
                uiHelperLayout.add(uiScrollLayout);
            } // end initializing uiHelperLayout
            uiMainLayout.add(uiHelperLayout);
        } // end initializing uiMainLayout

        // Registered last, once every final field is assigned, so the callback can update
        // uiTitleBar.
        I18N.addWeakLanguageChangeListener(this);
    } 
    public void onLanguageChanged(Language language)
    {   uiTitleBar.setText(Strings.TITLE);
    } 
}
