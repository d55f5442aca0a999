/*
 * Builds the event detail page: a title bar above a scroll layout, which holds a margined simple
 * layout containing one text view. ScheduleInfo extends this class and fills the title bar and the
 * text view from an event. Instance pushes the page with the scroll layout as its content. No text
 * here comes from Strings, so the language listener has nothing to refresh.
 */
package biz.talrolor.modules.schedule;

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

public class UIScheduleInfo implements LanguageChangeListener {

    /**
     * The root of the page, passed to StandardModulePage together with the scroll layout and the
     * title bar.
     */
    protected final LinearLayout uiMainLayout;
    protected final TitleBar uiTitleBar;
    protected final ScrollLayout uiScrollLayout;
    protected final SimpleLayout uiText;
    protected final TextView uiValue;

    protected UIScheduleInfo() {

        this.uiMainLayout = Layouts.createLinearLayout();
        {
            this.uiMainLayout.setOrientation(Orientation.VERTICAL);
            this.uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

            this.uiTitleBar = Widgets.createTitleBar();
            {
                this.uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                // Weight 0 keeps the title bar at its natural height above the scrolling content.
                this.uiTitleBar.layoutParams().setWeight(0.0f);
            }
            this.uiMainLayout.add(this.uiTitleBar);

            this.uiScrollLayout = Layouts.createScrollLayout();
            {
                // Fills the rest of the page so that a long description can scroll under the fixed
                // title bar.
                this.uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

                this.uiText = Layouts.createSimpleLayout();
                {
                    this.uiText.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                    // A margin of 10 on every side keeps the text away from the page edges.
                    this.uiText.layoutParams().setMargins(new Margins(10, 10, 10, 10));

                    this.uiValue = Widgets.createTextView();
                    {
                        // Uses the same font size, 17, as the main page's filter label.
                        this.uiValue.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.NORMAL));
                        this.uiValue.setTextColor(Color.BLACK);
                    }
                    this.uiText.add(this.uiValue);
                }
                this.uiScrollLayout.add(this.uiText);
            }
            this.uiMainLayout.add(this.uiScrollLayout);

        }
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(final Language language) {
    }
}
