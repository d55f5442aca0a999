/*
 * Lays out one list row. An outer margins layout holds a main layout with a growing column and a
 * fixed arrow image. The column stacks a date block, made of a clock icon and a date label, above
 * the title label. NewsFeedListEntry fills the labels and hides the date block when an entry has
 * no date, leaving the title at the top of the column, and its getView returns uiMarginsLayout as
 * the row's view.
 */
package biz.talrolor.modules.newsfeed;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.ui.layouts.LayoutParams;

public class UINewsFeedListElement implements LanguageChangeListener {
    protected final biz.talrolor.ui.layouts.LinearLayout uiMarginsLayout = biz.talrolor.ui.layouts.Layouts.createLinearLayout();
    protected final biz.talrolor.ui.layouts.LinearLayout uiMain;
    protected final biz.talrolor.ui.layouts.LinearLayout uiField;
    protected final biz.talrolor.ui.layouts.LinearLayout uiDateBlock;
    protected final biz.talrolor.ui.widgets.ImageView uiClockIcon_Private;
    protected final biz.talrolor.ui.widgets.Label uiDate;
    protected final biz.talrolor.ui.widgets.Label uiText;
    protected final biz.talrolor.ui.widgets.ImageView uiArrow;
    protected UINewsFeedListElement()
    {
        this.uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // No orientation is set here, so the column and arrow follow the linear layout's default
        // direction.
        this.uiMain = biz.talrolor.ui.layouts.Layouts.createLinearLayout();
        this.uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        this.uiMain.layoutParams().setMargins(new biz.talrolor.primitives.Margins(5, 5, 10, 5));
        this.uiField = biz.talrolor.ui.layouts.Layouts.createLinearLayout();
        this.uiField.setOrientation(biz.talrolor.primitives.Orientation.VERTICAL);
        this.uiField.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the column take the row's free space, while the arrow's weight 0 keeps it
        // at its fixed 10 by 15 size.
        this.uiField.layoutParams().setWeight(1);
        this.uiDateBlock = biz.talrolor.ui.layouts.Layouts.createLinearLayout();
        this.uiDateBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        this.uiDateBlock.layoutParams().setMargins(new biz.talrolor.primitives.Margins(0, 10, 0, 0));
        this.uiClockIcon_Private = biz.talrolor.ui.widgets.Widgets.createImageView();
        this.uiClockIcon_Private.layoutParams().setSize(16, 18);
        // A fixed 16 by 18 box with KEEP mode, so the clock image keeps its proportions inside
        // that box.
        this.uiClockIcon_Private.setAspectRatioMode(biz.talrolor.primitives.AspectRatioMode.KEEP);
        this.uiClockIcon_Private.layoutParams().setMargins(new biz.talrolor.primitives.Margins(10, 0, 0, 0));
        this.uiClockIcon_Private.setImage(biz.talrolor.system.Resources.getImage("myapps_modules_newsfeed_clock.png"));
        uiDateBlock.add(this.uiClockIcon_Private);
        this.uiDate = biz.talrolor.ui.widgets.Widgets.createLabel();
        this.uiDate.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Gray (102, 102, 102) sets the date apart from the black title.
        this.uiDate.setTextColor(new biz.talrolor.primitives.Color(102, 102, 102));
        this.uiDate.layoutParams().setMargins(new biz.talrolor.primitives.Margins(5, 0, 0, 0));
        uiDateBlock.add(this.uiDate);
        uiField.add(this.uiDateBlock);
        this.uiText = biz.talrolor.ui.widgets.Widgets.createLabel();
        this.uiText.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        this.uiText.setTextColor(biz.talrolor.primitives.Color.BLACK);
        this.uiText.setFont(biz.talrolor.system.Resources.getFont(biz.talrolor.ui.FontFamily.DEFAULT, 18, biz.talrolor.ui.FontStyle.NORMAL));
        this.uiText.layoutParams().setMargins(new biz.talrolor.primitives.Margins(10, 5, 10, 0));
        uiField.add(this.uiText);
        uiMain.add(this.uiField);
        this.uiArrow = biz.talrolor.ui.widgets.Widgets.createImageView();
        this.uiArrow.setImage(biz.talrolor.system.Resources.getImage("myapps_modules_newsfeed_arrow_right.png"));
        this.uiArrow.layoutParams().setWeight(0);
        this.uiArrow.layoutParams().setSize(10, 15);
        this.uiArrow.layoutParams().setMargins(new biz.talrolor.primitives.Margins(10, 0, 5, 0));
        // Centered alignment keeps the arrow in the middle of the row whatever height the title
        // gives it.
        this.uiArrow.layoutParams().setAlignment(biz.talrolor.primitives.Alignment.CENTER);
        uiMain.add(this.uiArrow);
        uiMarginsLayout.add(this.uiMain);
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Empty because no label here reads from Strings; the date text is formatted when setData
     * runs.
     */
    public void onLanguageChanged(Language language)
    {
    }

}
