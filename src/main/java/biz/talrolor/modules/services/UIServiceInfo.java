/*
 * Builds a static screen for one service's text. It is a light grey vertical page with a title bar
 * on top and, below it, a scroll area that wraps a white box holding a single black text view. The
 * widgets are kept in protected final fields, so a subclass or other code in the package can fill
 * the title and text after construction. The instance registers for language changes once the
 * whole tree is built, and its handler leaves every widget as it is.
 */
package biz.talrolor.modules.services;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.TextView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

@SuppressWarnings("unused")
public class UIServiceInfo implements LanguageChangeListener {

    /**
     * Root of the page; it is created at field initialisation so the constructor can style it
     * before adding any child.
     */
    protected final LinearLayout uiMainLayout = Layouts.createLinearLayout();

    protected final TitleBar uiTitleBar;

    protected final ScrollLayout uiScrollLayout;

    protected final SimpleLayout uiLabelContainer;

    protected final TextView uiDescription;

    protected UIServiceInfo() {
        uiMainLayout.setOrientation(Orientation.VERTICAL);
        uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMainLayout.setBackgroundColor(new Color(0xF2, 0xF2, 0xF2));

        {
            uiTitleBar = Widgets.createTitleBar();
            uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            // Weight 0 keeps the title bar at its own height instead of sharing spare vertical
            // space with the scroll area.
            uiTitleBar.layoutParams().setWeight(0);
            uiMainLayout.add(uiTitleBar);
        }

        // The ScrollLayout holds the white container with the description text.
        {
            uiScrollLayout = Layouts.createScrollLayout();
            uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiScrollLayout.setPadding(new Margins(12, 12, 12, 12));
            uiScrollLayout.setBackgroundColor(new Color(0xF2, 0xF2, 0xF2));
            // A margin of 10 outside plus padding of 12 inside puts the white container 22 units
            // in from each side of the grey page.
            uiScrollLayout.layoutParams().setMargins(new Margins(10, 10, 10, 10));

            uiLabelContainer = Layouts.createSimpleLayout();
            uiLabelContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            uiLabelContainer.setBackgroundColor(new Color(0xFF, 0xFF, 0xFF));
            {
                uiDescription = Widgets.createTextView();
                uiDescription.setFont(
                        Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
                uiDescription.setTextColor(Color.BLACK);
                uiLabelContainer.add(uiDescription);

            }
            uiScrollLayout.add(uiLabelContainer);
            uiMainLayout.add(uiScrollLayout);
        }

        // Registration comes last, after every final field is assigned, so a callback through this
        // listener never finds an unassigned widget.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
    }

}
