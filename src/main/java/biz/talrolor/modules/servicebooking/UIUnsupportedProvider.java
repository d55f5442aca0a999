/*
 * Builds the full-screen layout shown when the configured provider is not supported: a white
 * vertical root with a title bar on top and a grey area below that centres one large label. The
 * constructor leaves the label text unset; UnsupportedProvider fills it when it builds its page.
 * It registers itself for language changes, and its handler here does nothing.
 */
package biz.talrolor.modules.servicebooking;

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
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIUnsupportedProvider implements LanguageChangeListener {

    //Main layout
    protected final LinearLayout uiMain;
    //Title bar
    protected final TitleBar uiTitleBar;
    //Label
    protected final LinearLayout uiLabelLayout;
    protected final Label uiLabel;

    protected UIUnsupportedProvider() {
        //Main layout
        uiMain = Layouts.createLinearLayout();
        uiMain.setOrientation(Orientation.VERTICAL);
        // Fills the whole screen, so the white background covers any space the children leave.
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMain.setBackgroundColor(Color.WHITE);
        //Title bar
        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 0 keeps the title bar at its own height.
        uiTitleBar.layoutParams().setWeight(0);
        uiMain.add(uiTitleBar);
        //Label area
        uiLabelLayout = Layouts.createLinearLayout();
        uiLabelLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiLabelLayout.setBackgroundColor(new Color(0xf2, 0xf2, 0xf2));
        uiLabelLayout.setAlignment(Alignment.CENTER);
        // With weight 1 against the title bar's 0, any spare height below the title bar goes to
        // this area.
        uiLabelLayout.layoutParams().setWeight(1.0f);
        //Label
        uiLabel = Widgets.createLabel();
        uiLabel.setTextColor(Color.BLACK);
        uiLabel.layoutParams().setAlignment(Alignment.CENTER);
        uiLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 22, FontStyle.NORMAL));
        // Side margins of 5 keep the label's text from touching the area's edges.
        uiLabel.layoutParams().setMargins(new Margins(5, 0, 5, 0));
        uiLabelLayout.add(uiLabel);
        uiMain.add(uiLabelLayout);

        // Registered after every widget is built, so any call of onLanguageChanged finds all the
        // fields set.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
    }

}
