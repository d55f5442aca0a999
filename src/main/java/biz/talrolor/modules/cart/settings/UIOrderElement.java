/*
 * Builds a white row for one order line: an avatar slot on the left and a weighted vertical column
 * with title, count and price labels, all nested inside an outer layout. The protected constructor
 * sets no text and no image, so a subclass fills the labels and adds content to the avatar layout
 * once super() returns. The last step of construction registers the instance as a language
 * listener, and its callback here does nothing.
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
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UIOrderElement implements LanguageChangeListener {
    /**
     * Root of the view tree, and uiMain is its only child, so this is the view a parent must add
     * to show the row.
     */
    protected final LinearLayout uiMarginsLayout;
	protected final LinearLayout uiMain;
    /**
     * Wraps uiAvatarLayout, whose 3-unit margins leave a frame between this border and the avatar
     * content.
     */
    protected final SimpleLayout uiAvatarBorder;
    protected final LinearLayout uiAvatarLayout;
    protected final LinearLayout uiField;
    protected final Label uiTitle;
    protected final Label uiCount;
    protected final Label uiPrice;

    protected UIOrderElement() {
        uiMarginsLayout = Layouts.createLinearLayout();
        // Rows span the width and take their height from the text.
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The white shows through the 5-unit margins of uiMain, so those margins appear as a white
        // edge around the row.
        uiMarginsLayout.setBackgroundColor(new Color(255, 255, 255));

        uiMain = Layouts.createLinearLayout();
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMain.layoutParams().setMargins(new Margins(5,5,5,5));
        // Centres the avatar and the text column against each other across the row's height.
        uiMain.setAlignment(Alignment.CENTER);

        uiAvatarBorder = Layouts.createSimpleLayout();
        uiAvatarBorder.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiAvatarLayout = Layouts.createLinearLayout();
        uiAvatarLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiAvatarLayout.layoutParams().setMargins(new Margins(3, 3, 3, 3));
        uiAvatarBorder.add(uiAvatarLayout);
        uiMain.add(uiAvatarBorder);


        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1.0 gives the text column the width left over after the avatar border, which only
        // wraps its content.
        uiField.layoutParams().setWeight(1.0f);
        uiField.layoutParams().setMargins(new Margins(10,10,10,10));
        uiField.setAlignment(Alignment.CENTER_LEFT);

        uiTitle = Widgets.createLabel();
        uiTitle.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiTitle.setTextColor(new Color(0, 0, 0));
        // Type sizes set the order of emphasis: title 14 normal, count 13 normal in grey, price 13
        // bold.
        uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiTitle.layoutParams().setWeight(1.0f);
        uiField.add(uiTitle);

        uiCount = Widgets.createLabel();
        uiCount.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiCount.setTextColor(new Color(68, 68, 68));
        uiCount.setFont(Resources.getFont(FontFamily.DEFAULT, 13, FontStyle.NORMAL));
        uiCount.layoutParams().setWeight(1.0f);
        // The count is the only label with its own margin, which spaces it apart from the title
        // and the price.
        uiCount.layoutParams().setMargins(new Margins(0,5,0,5));
        uiField.add(uiCount);

        uiPrice = Widgets.createLabel();
        uiPrice.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiPrice.setTextColor(Color.BLACK);
        uiPrice.setFont(Resources.getFont(FontFamily.DEFAULT, 13, FontStyle.BOLD));
        uiPrice.layoutParams().setWeight(1.0f);
        uiField.add(uiPrice);

        uiMain.add(uiField);
        
        
        uiMarginsLayout.add(uiMain);

        // Registration comes after every widget exists, so a callback that reaches this object
        // never finds a final field still unset.
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Empty, so a language switch leaves the row's text unchanged unless a subclass overrides
     * this.
     */
    @Override
    public void onLanguageChanged(final Language language) {
    }
}
