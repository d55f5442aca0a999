/*
 * Builds the header row for an order summary: a light-grey outer layout with a weighted vertical
 * column, where an order label sits above a larger bold total label. It has the same nesting as
 * the order-line row but no avatar slot. It leaves both labels empty for a subclass to fill after
 * the protected constructor runs. The instance registers itself for language changes at the end of
 * construction, and its callback is empty.
 */
package biz.talrolor.modules.cart.settings;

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

public class UIOrderTopElement implements LanguageChangeListener {
    /**
     * Root of the view tree; uiMain is its only child, so a parent adds this view to show the
     * header.
     */
    protected final LinearLayout uiMarginsLayout;
    protected final LinearLayout uiMain;
    protected final LinearLayout uiField;
    protected final Label uiOrderLabel;
    protected final Label uiTotalLabel;

    protected UIOrderTopElement() {
        uiMarginsLayout = Layouts.createLinearLayout();
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Light grey with a fourth component, set apart from the plain white of the order-line
        // rows.
        uiMarginsLayout.setBackgroundColor(new Color(0xF2, 0xF2, 0xF2, 98));

        uiMain = Layouts.createLinearLayout();
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMain.layoutParams().setMargins(new Margins(5,5,5,5));
        uiMain.setAlignment(Alignment.CENTER);

        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1.0 lets the column take the full width, since it is the only child of uiMain.
        uiField.layoutParams().setWeight(1.0f);
        uiField.layoutParams().setMargins(new Margins(10,10,10,10));
        uiField.setAlignment(Alignment.CENTER_LEFT);

        uiOrderLabel = Widgets.createLabel();
        uiOrderLabel.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiOrderLabel.setTextColor(new Color(0, 0, 0));
        // The order label uses 15 normal, smaller than the 18 bold total below it, so the total
        // stands out.
        uiOrderLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.NORMAL));
        uiOrderLabel.layoutParams().setWeight(1.0f);
        uiField.add(uiOrderLabel);

        uiTotalLabel = Widgets.createLabel();
        uiTotalLabel.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiTotalLabel.setTextColor(Color.BLACK);
        uiTotalLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiTotalLabel.layoutParams().setWeight(1.0f);
        uiField.add(uiTotalLabel);

        uiMain.add(uiField);

        uiMarginsLayout.add(uiMain);

        // Registers only after both labels exist, so a callback that reaches this object finds
        // every field set.
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Empty, so a language switch changes nothing unless a subclass overrides this.
     */
    @Override
    public void onLanguageChanged(final Language language) {
    }
}
