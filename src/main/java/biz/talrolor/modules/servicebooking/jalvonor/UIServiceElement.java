/*
 * Builds one white entry for a service, stacking a bold title, a grey price label and a thin grey
 * rule in one column. That column is nested in a main layout inside an outer layout with a margin
 * all round. Here the rule is a child of the label column itself, not of uiMain, and uiMain gets
 * no orientation, holding uiField as its only child. The labels start empty and are filled through
 * the protected fields; the language listener has nothing to update.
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

public class UIServiceElement implements LanguageChangeListener {
    
    protected final LinearLayout uiMarginsLayout = Layouts.createLinearLayout();
    protected final LinearLayout uiMain;
    protected final LinearLayout uiField;
    protected final Label uiTitle;
    protected final Label uiPrice;
    protected final LinearLayout uiSeparator;
    
    protected UIServiceElement() {
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMarginsLayout.setBackgroundColor(Color.WHITE);
        uiMarginsLayout.layoutParams().setMargins(new Margins(10, 10, 10, 10));
        
        uiMain = Layouts.createLinearLayout();
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The top margin is 15 here, against 10 in the salon and resource entries, so service
        // content starts slightly lower within its outer layout.
        uiMain.layoutParams().setMargins(new Margins(15, 15, 15, 0));
        uiMain.setAlignment(Alignment.CENTER);
        uiMain.setBackgroundColor(Color.WHITE);
        
        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiField.layoutParams().setWeight(1.0f);
        
        uiTitle = Widgets.createLabel();
        uiTitle.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiTitle.setTextColor(Color.BLACK);
        uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
        uiField.add(uiTitle);
        
        uiPrice = Widgets.createLabel();
        uiPrice.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiPrice.setTextColor(Color.DARK_GRAY);
        uiPrice.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiField.add(uiPrice);
        
        uiSeparator = Layouts.createLinearLayout();
        uiSeparator.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
        uiSeparator.setBackgroundColor(new Color(242,242,242));
        // 15 units of space above the rule, which sits right under the price label inside the same
        // column.
        uiSeparator.layoutParams().setMargins(new Margins(0, 15, 0, 0));
        uiField.add(uiSeparator);
        
        uiMain.add(uiField);
        
        uiMarginsLayout.add(uiMain);
        
        // Registered last so all final fields are set before any callback; a weak registration
        // does not by itself keep the element alive.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
    }
}
