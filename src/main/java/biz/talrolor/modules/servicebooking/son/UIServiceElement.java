/*
 * Builds the widgets for one service row. A white outer layout with 10-unit margins holds a main
 * layout containing one vertical field. The field stacks a bold title label, a dark gray price
 * label and a one-unit-high light gray separator line. Unlike the salon row, the separator lives
 * inside the field, and no orientation is set on the main layout. The labels are left without
 * text. The element registers for language changes, but its handler does nothing because it has no
 * translatable text.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UIServiceElement implements LanguageChangeListener
{
    protected final LinearLayout uiMarginsLayout = Layouts.createLinearLayout();
    
    protected final LinearLayout uiMain;
    protected final LinearLayout uiField;
    protected final Label uiTitle;
    protected final Label uiPrice;
    protected final LinearLayout uiSeparator;
    
    protected UIServiceElement()
    {
        // Margins.
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMarginsLayout.setBackgroundColor(Color.WHITE);
        uiMarginsLayout.layoutParams().setMargins(new Margins(10, 10, 10, 10));
        
        // Main.
        uiMain = Layouts.createLinearLayout();
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Insets the content by 15 on the left, top and right, with no bottom margin; the salon
        // row uses 10 at the top.
        uiMain.layoutParams().setMargins(new Margins(15, 15, 15, 0));
        // No orientation is set here. uiMain holds only uiField, and the vertical stacking of the
        // labels and separator comes from uiField.
        uiMain.setAlignment(Alignment.CENTER);
        uiMain.setBackgroundColor(Color.WHITE);
        
        // Field.
        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiField.layoutParams().setWeight(1f);
        {
            // Title.
            uiTitle = Widgets.createLabel();
            uiTitle.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiTitle.setTextColor(Color.BLACK);
            uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
            uiField.add(uiTitle);
            
            // Price.
            uiPrice = Widgets.createLabel();
            uiPrice.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiPrice.setTextColor(Color.DARK_GRAY);
            uiPrice.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
            uiField.add(uiPrice);
            
            // Separator.
            uiSeparator = Layouts.createLinearLayout();
            // A height of 1 with fill-parent width draws a thin horizontal line, spaced 15 units
            // below the price by its top margin.
            uiSeparator.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
            uiSeparator.setBackgroundColor(new Color(242, 242, 242));
            uiSeparator.layoutParams().setMargins(new Margins(0, 15, 0, 0));
            uiField.add(uiSeparator);
        }
        uiMain.add(uiField);
        
        uiMarginsLayout.add(uiMain);
        
        // Registers with I18N so that onLanguageChanged is called when the language changes.
        I18N.addWeakLanguageChangeListener(this);
    }
    
    @Override
    public void onLanguageChanged(Language newLanguage)
    {
        // No translatable text.
    }
}
