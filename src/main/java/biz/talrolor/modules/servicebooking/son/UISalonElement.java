/*
 * Builds the widgets for one salon row. A white outer layout with 10-unit margins holds a vertical
 * main layout. That layout stacks a field holding a bold title label above a dark gray address
 * label, followed by a one-unit-high light gray separator line. The constructor only creates and
 * styles these widgets and leaves the labels without text. Being protected, it is reached only
 * from subclasses or this package. The element registers for language changes, but its handler
 * does nothing because it has no translatable text.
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

public class UISalonElement implements LanguageChangeListener
{
    /**
     * Root of the hierarchy built in the constructor: uiMain goes inside it, and the labels and
     * separator go inside uiMain.
     */
    protected final LinearLayout uiMarginsLayout = Layouts.createLinearLayout();
    
    protected final LinearLayout uiMain;
    protected final LinearLayout uiField;
    protected final Label uiTitle;
    protected final Label uiAddress;
    protected final LinearLayout uiSeparator;
    
    protected UISalonElement()
    {
        // Margins.
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMarginsLayout.setBackgroundColor(Color.WHITE);
        uiMarginsLayout.layoutParams().setMargins(new Margins(10, 10, 10, 10));
        
        // Main.
        uiMain = Layouts.createLinearLayout();
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Insets the content by 15 on the left and right and 10 at the top, with no bottom margin.
        uiMain.layoutParams().setMargins(new Margins(15, 10, 15, 0));
        uiMain.setAlignment(Alignment.CENTER);
        uiMain.setBackgroundColor(Color.WHITE);
        uiMain.setOrientation(Orientation.VERTICAL);
        
        // Field.
        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 on the field, which is the only child added to uiMain before the separator.
        uiField.layoutParams().setWeight(1f);
        {
            // Title.
            uiTitle = Widgets.createLabel();
            uiTitle.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiTitle.setTextColor(Color.BLACK);
            uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
            uiField.add(uiTitle);
            
            // Address.
            uiAddress = Widgets.createLabel();
            uiAddress.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiAddress.setTextColor(Color.DARK_GRAY);
            uiAddress.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
            uiField.add(uiAddress);
        }
        uiMain.add(uiField);

        // Separator.
        uiSeparator = Layouts.createLinearLayout();
        // A height of 1 with fill-parent width draws a thin horizontal line, spaced 10 units below
        // the field by its top margin.
        uiSeparator.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
        uiSeparator.setBackgroundColor(new Color(242, 242, 242));
        uiSeparator.layoutParams().setMargins(new Margins(0, 10, 0, 0));
        uiMain.add(uiSeparator);
        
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
