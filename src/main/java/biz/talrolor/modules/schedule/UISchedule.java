/*
 * Builds the schedule main page as a vertical stack: a title bar, a centered date filter row, a
 * thin divider line, and a list area that takes the remaining height. The filter row holds a wide
 * button that shows the current filter and a small arrow button beside it; Instance sets their
 * texts, image and click handling. The only localized text set here is the title bar's, which is
 * refreshed when the language changes.
 */
package biz.talrolor.modules.schedule;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.primitives.RepeatMode;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UISchedule implements LanguageChangeListener {

    protected final LinearLayout uiMain;
    protected final TitleBar uiTitleBar;
    protected final LinearLayout uiDateFilterContainer;
    protected final LinearLayout uiDateFilterLabelContainer;
    /**
     * Shows the selected day title or the all-events text; tapping it opens the day sheet.
     */
    protected final Button uiDateFilterLabel;
    protected final LinearLayout uiDateFilterSelectorContainer;
    /**
     * Small arrow button that carries the same click listener as the label.
     */
    protected final Button uiDateFilterSelector;
    protected final LinearLayout uiLine;
    protected final LinearLayout uiDataLayout;
    protected final ListView uiListView;

    protected UISchedule() {

        this.uiMain = Layouts.createLinearLayout();
        {
            this.uiMain.setOrientation(Orientation.VERTICAL);
            this.uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            this.uiMain.setBackgroundColor(Color.WHITE);

            this.uiTitleBar = Widgets.createTitleBar();
            {
                this.uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                // Weight 0 keeps the title bar at its own height while the data layout takes the
                // rest.
                this.uiTitleBar.layoutParams().setWeight(0.0f);
                this.uiTitleBar.setText(Strings.TITLE);
            }
            this.uiMain.add(this.uiTitleBar);

            this.uiDateFilterContainer = Layouts.createLinearLayout();
            {
                // The width of 195 is the label's 180 plus the arrow's 15, so both fit on one row.
                this.uiDateFilterContainer.layoutParams().setSize(195, 40);
                this.uiDateFilterContainer.layoutParams().setAlignment(Alignment.CENTER);
                this.uiDateFilterContainer.layoutParams().setMargins(new Margins(0, 2, 0, 2));
                this.uiDateFilterContainer.setPadding(new Margins(0, 0, 0, 0));
                this.uiDateFilterContainer.setOrientation(Orientation.HORIZONTAL);

                this.uiDateFilterLabelContainer = Layouts.createLinearLayout();
                {
                    this.uiDateFilterLabelContainer.layoutParams().setSize(180, 40);
                    this.uiDateFilterLabelContainer.layoutParams().setAlignment(Alignment.CENTER);

                    this.uiDateFilterLabel = Widgets.createButton();
                    {
                        this.uiDateFilterLabel.layoutParams().setSize(180, 40);
                        this.uiDateFilterLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.NORMAL));
                        // Uses the same color as the arrow container's background, so the label
                        // text and the arrow match.
                        this.uiDateFilterLabel.setTextColor(new Color(0x04, 0x84, 0xd9));
                    }
                    this.uiDateFilterLabelContainer.add(this.uiDateFilterLabel);
                }
                this.uiDateFilterContainer.add(this.uiDateFilterLabelContainer);

                this.uiDateFilterSelectorContainer = Layouts.createLinearLayout();
                {
                    this.uiDateFilterSelectorContainer.setBackgroundColor(new Color(0x04, 0x84, 0xd9));
                    // The container is sized exactly to its button, 15 by 10, and centered in the
                    // row.
                    this.uiDateFilterSelectorContainer.layoutParams().setSize(15, 10);
                    this.uiDateFilterSelectorContainer.layoutParams().setAlignment(Alignment.CENTER);

                    this.uiDateFilterSelector = Widgets.createButton();
                    {
                        this.uiDateFilterSelector.layoutParams().setSize(15, 10);
                    }
                    this.uiDateFilterSelectorContainer.add(this.uiDateFilterSelector);
                }
                this.uiDateFilterContainer.add(this.uiDateFilterSelectorContainer);
            }
            this.uiMain.add(this.uiDateFilterContainer);

            this.uiLine = Layouts.createLinearLayout();
            {
                // The line image repeats horizontally across the full width at a height of 2.
                this.uiLine.setBackgroundImage(Resources.getImage("myapps_modules_schedule_line.png").toImageWithRepeatMode(RepeatMode.HORIZONTAL));
                this.uiLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 2);
            }
            this.uiMain.add(this.uiLine);

            this.uiDataLayout = Layouts.createLinearLayout();
            {
                this.uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                // Weight 1 lets the list area fill the height left below the title bar, filter row
                // and line.
                this.uiDataLayout.layoutParams().setWeight(1.0f);

                this.uiListView = Widgets.createListView();
                {
                    this.uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                    // Separators are drawn between rows in one fixed color.
                    this.uiListView.setSeparatorEnabled(true);
                    this.uiListView.setSeparatorColor(new Color(0xcc, 0xcc, 0xcc));
                }
                this.uiDataLayout.add(this.uiListView);
            }
            this.uiMain.add(this.uiDataLayout);

        }
        // Registered only after every widget exists, so a language change can reach the title bar.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(final Language language) {
        // Only the title is refreshed; the filter label keeps the text Instance gave it.
        this.uiTitleBar.setText(Strings.TITLE);
    }
}
