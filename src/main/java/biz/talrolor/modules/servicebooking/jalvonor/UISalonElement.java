/*
 * Builds one white entry for a salon: a title label above an address label in a single column,
 * followed by a thin grey rule, inside an outer layout with a margin all round. Unlike the
 * resource entry, there is no avatar slot or inner row. Both labels start empty and are filled
 * through the protected fields; the weak language listener registered at the end has nothing to
 * update.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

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

public class UISalonElement implements LanguageChangeListener {
    
    protected final LinearLayout uiMarginsLayout = Layouts.createLinearLayout();
    protected final LinearLayout uiMain;
    protected final LinearLayout uiField;
    protected final Label uiTitle;
    protected final Label uiAddress;
    protected final LinearLayout uiSeparator;
    
    protected UISalonElement() {
        // Filling its parent with a 10-unit margin all round, the inner main layout's 15-unit side
        // margins add to this, leaving content 25 units from each edge.
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMarginsLayout.setBackgroundColor(Color.WHITE);
        uiMarginsLayout.layoutParams().setMargins(new Margins(10, 10, 10, 10));
        
        uiMain = Layouts.createLinearLayout();
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMain.layoutParams().setMargins(new Margins(15, 10, 15, 0));
        uiMain.setAlignment(Alignment.CENTER);
        uiMain.setBackgroundColor(Color.WHITE);
        uiMain.setOrientation(Orientation.VERTICAL);
        
        
        // The column stacks the title and address; unlike the resource entry's name column, no
        // alignment is set on it or on its labels.
        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiField.layoutParams().setWeight(1.0f);
        
        uiTitle = Widgets.createLabel();
        uiTitle.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiTitle.setTextColor(Color.BLACK);
        uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
        uiField.add(uiTitle);
        
        uiAddress = Widgets.createLabel();
        uiAddress.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiAddress.setTextColor(Color.DARK_GRAY);
        uiAddress.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiField.add(uiAddress);
        
        uiMain.add(uiField);
        
        // Added to uiMain after uiField, so the rule spans the width of uiMain beneath both labels
        // with 10 units of space above it.
        uiSeparator = Layouts.createLinearLayout();
        uiSeparator.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
        uiSeparator.setBackgroundColor(new Color(242,242,242));
        uiSeparator.layoutParams().setMargins(new Margins(0, 10, 0, 0));
        
        uiMain.add(uiSeparator);
        
        uiMarginsLayout.add(uiMain);
        
        // Registered last so every final field is assigned before a callback can reach this
        // object.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
    }
}
