/*
 * Builds the layout of one news row: a white outer layout holding a margined row, with a vertical
 * column of date and text labels beside a small right-arrow image. NewsListEntry extends this
 * class, fills uiDate and uiText in setData, and returns uiMarginsLayout as the row view.
 */
package biz.talrolor.modules.banknews;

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
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UINewsListElement implements LanguageChangeListener
{
    /**
     * Outer row container. Its white background shows through the margin of 10 around uiMain.
     */
    protected final LinearLayout uiMarginsLayout = Layouts.createLinearLayout();

    protected final LinearLayout uiMain;
    protected final LinearLayout uiField;
    protected final Label uiDate;
    protected final Label uiText;
    protected final ImageView uiArrow;

    protected UINewsListElement() {
        {
            uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiMarginsLayout.setBackgroundColor(new Color(255, 255, 255));
            uiMain = Layouts.createLinearLayout();
            {
                uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                uiMain.layoutParams().setMargins(new Margins(10, 10, 10, 10));
                uiField = Layouts.createLinearLayout();
                {
                    uiField.setOrientation(Orientation.VERTICAL);
                    // Weight 1 gives the label column all the space the arrow leaves, since the
                    // arrow has weight 0 and a fixed size.
                    uiField.layoutParams().setWeight(1.0f);
                    uiDate = Widgets.createLabel();
                    {
                        uiDate.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                        uiDate.setTextColor(new Color(94, 94, 110));
                        uiDate.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
                        // A margin of 10 on one side separates the date from the text label added
                        // below it.
                        uiDate.layoutParams().setMargins(new Margins(0, 0, 0, 10));
                    } // end initializing uiDate
                    uiField.add(uiDate);
                    uiText = Widgets.createLabel();
                    {
                        uiText.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                        uiText.setTextColor(new Color(51, 51, 51));
                        uiText.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
                    } // end initializing uiText
                    uiField.add(uiText);
                } // end initializing uiField
                uiMain.add(uiField);
                uiArrow = Widgets.createImageView();
                {
                    uiArrow.setImage(Resources.getImage("myapps_modules_services_arrow_right_gray.png"));
                    uiArrow.layoutParams().setWeight(0.0f);
                    // A fixed 10 by 15 size with weight 0 keeps the arrow from stretching, and
                    // centered alignment places it in the middle of the row.
                    uiArrow.layoutParams().setSize(10, 15);
                    uiArrow.layoutParams().setMargins(new Margins(10, 0, 5, 0));
                    uiArrow.layoutParams().setAlignment(Alignment.CENTER);
                } // end initializing uiArrow
                uiMain.add(uiArrow);
            } // end initializing uiMain
            uiMarginsLayout.add(uiMain);
        } // end initializing uiMarginsLayout

        // Registered once all final fields are assigned.
        I18N.addWeakLanguageChangeListener(this);
    } 

    /**
     * Empty: the labels only carry data set through NewsListEntry.setData, so nothing here is
     * rewritten on a language change.
     */
    public void onLanguageChanged(Language language)
    {
    } 
}
