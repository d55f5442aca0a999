/*
 * Builds one phone entry as a vertical layout: a label for the phone type sits above a button for
 * the number, both in a normal 14 font. Neither widget gets text here. The instance registers for
 * language changes, but its handler is empty.
 */
package biz.talrolor.modules.personal_card;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UIPhone implements LanguageChangeListener {
    /**
     * UI containers.
     */
    protected final LinearLayout uiMain;
    protected final Label uiType;
    protected final Button uiPhone;

    /**
     * uiMain is given only an orientation, with no layout size, unlike the containers in
     * UIPersonalCard.
     */
    protected UIPhone() {
        uiMain = Layouts.createLinearLayout();
        uiMain.setOrientation(Orientation.VERTICAL);

        uiType = Widgets.createLabel();
        // The type label uses colour (205, 205, 205), slightly different from the (192, 192, 192)
        // used for captions in UIPersonalCard.
        uiType.setTextColor(new Color(205, 205, 205));
        uiType.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));

        uiMain.add(uiType);

        uiPhone = Widgets.createButton();
        uiPhone.setTextColor(new Color(0, 0, 0));
        uiPhone.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));

        uiMain.add(uiPhone);

        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {

    }
}
