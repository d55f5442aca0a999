/*
 * Builds one messenger entry: a vertical layout with a light gray type label above a black button
 * that shows the messenger value. The page fills both widgets from the card data and adds uiMain
 * to one of its two columns.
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

public class UIMessenger implements LanguageChangeListener {

    /**
     * Root of the entry; the page adds this layout to a column, not the inner widgets.
     */
    protected final LinearLayout uiMain = Layouts.createLinearLayout();

    protected final Label uiType;

    protected final Button uiMessenger;

    protected UIMessenger() {
        uiMain.setOrientation(Orientation.VERTICAL);

        uiType = Widgets.createLabel();
        uiType.setTextColor(new Color(205, 205, 205));
        uiType.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiMain.add(uiType);

        uiMessenger = Widgets.createButton();
        uiMessenger.setTextColor(new Color(0, 0, 0));
        uiMessenger.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiMain.add(uiMessenger);

        // Registered weakly for language changes; the handler is empty, so the entry's text does
        // not change with the language.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language newLanguage) {
    }
}
