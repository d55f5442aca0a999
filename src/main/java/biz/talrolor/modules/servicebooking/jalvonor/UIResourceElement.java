/*
 * Builds one white entry showing a resource. An outer layout with a 10-unit margin all round holds
 * a vertical column, in which a row pairs a 70-unit avatar slot with a name-and-about column,
 * followed by a thin grey rule. All widgets are created and nested in the protected constructor;
 * the avatar slot and both labels start empty and are reached through the protected fields. The
 * element registers as a weak language listener, but it has no fixed text, so onLanguageChanged
 * does nothing.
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

public class UIResourceElement implements LanguageChangeListener {
    
    /**
     * Outermost container, created by the field initializer before the constructor body runs; the
     * column uiMain is its only child.
     */
    protected final LinearLayout uiMarginsLayout = Layouts.createLinearLayout();
    protected final LinearLayout uiMain;
    protected final LinearLayout uiResource;
    protected final LinearLayout uiAvatarLayout;
    protected final LinearLayout uiField;
    protected final Label uiFullName;
    protected final Label uiAbout;
    protected final LinearLayout uiSeparator;
    
    protected UIResourceElement() {
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMarginsLayout.setBackgroundColor(Color.WHITE);
        uiMarginsLayout.layoutParams().setMargins(new Margins(10, 10, 10, 10));
        
        uiMain = Layouts.createLinearLayout();
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMain.layoutParams().setMargins(new Margins(15, 10, 15, 0));
        uiMain.setAlignment(Alignment.CENTER);
        uiMain.setBackgroundColor(Color.WHITE);
        uiMain.setOrientation(Orientation.VERTICAL);
        
        uiResource = Layouts.createLinearLayout();
        uiResource.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        
        uiAvatarLayout = Layouts.createLinearLayout();
        // Width 70 with weight 0 keeps the avatar slot fixed while uiField, with weight 1, absorbs
        // the remaining width of the row.
        uiAvatarLayout.layoutParams().setSize(70, LayoutParams.WRAP_CONTENT);
        uiAvatarLayout.layoutParams().setWeight(0.0f);
        uiAvatarLayout.setAlignment(Alignment.CENTER);
        uiAvatarLayout.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiResource.add(uiAvatarLayout);
        
        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiField.layoutParams().setWeight(1.0f);
        uiField.setAlignment(Alignment.CENTER);
        uiField.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        
        uiFullName = Widgets.createLabel();
        uiFullName.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiFullName.setTextColor(Color.BLACK);
        uiFullName.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
        uiFullName.layoutParams().setAlignment(Alignment.TOP_LEFT);
        uiField.add(uiFullName);
        
        uiAbout = Widgets.createLabel();
        uiAbout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiAbout.setTextColor(Color.DARK_GRAY);
        uiAbout.layoutParams().setAlignment(Alignment.TOP_LEFT);
        uiAbout.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiField.add(uiAbout);
        
        uiResource.add(uiField);
        
        uiMain.add(uiResource);
        
        uiSeparator = Layouts.createLinearLayout();
        uiSeparator.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
        uiSeparator.setBackgroundColor(new Color(242,242,242));
        // The rule is added to uiMain after the row, so it draws beneath the name and about labels
        // with 10 units of space above it.
        uiSeparator.layoutParams().setMargins(new Margins(0, 10, 0, 0));
        
        uiMain.add(uiSeparator);
        
        uiMarginsLayout.add(uiMain);
        
        // Registered last so all final fields are set before any callback; the weak registration
        // does not by itself keep the element alive.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
    }
}
