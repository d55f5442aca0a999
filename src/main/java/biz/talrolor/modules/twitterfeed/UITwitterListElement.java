/*
 * Builds the layout of one tweet row. An outer margins layout wraps a vertical column: its first
 * line is a clock icon beside a grey date label, and its second is black tweet text at font size
 * 18. TwitterListEntry fills uiDate and uiText and returns uiMarginsLayout as the row view. The
 * row registers as a language listener, but its handler is empty.
 */
package biz.talrolor.modules.twitterfeed;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.AspectRatioMode;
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
import biz.talrolor.ui.widgets.TextView;
import biz.talrolor.ui.widgets.Widgets;

public class UITwitterListElement implements LanguageChangeListener
{
    /**
     * Outermost container and the view a list row shows; every other widget here is nested inside
     * it.
     */
    protected final LinearLayout uiMarginsLayout = Layouts.createLinearLayout();
    protected final LinearLayout uiMain;
    protected final LinearLayout uiDateBlock;
    protected final ImageView uiClockIcon_Private;
    protected final Label uiDate;
    protected final TextView uiText;
    
    protected UITwitterListElement()
    {
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        
        uiMain = Layouts.createLinearLayout();
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMain.setOrientation(Orientation.VERTICAL);
        
        uiDateBlock = Layouts.createLinearLayout();
        uiDateBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiDateBlock.layoutParams().setMargins(new Margins(0, 10, 0, 0));
        
        uiClockIcon_Private = Widgets.createImageView();
        // A fixed 16 by 18 box, so the date line's layout does not depend on the pixel size of the
        // clock image.
        uiClockIcon_Private.layoutParams().setSize(16, 18);
        uiClockIcon_Private.setAspectRatioMode(AspectRatioMode.KEEP);
        uiClockIcon_Private.layoutParams().setMargins(new Margins(10, 0, 0, 0));
        uiClockIcon_Private.setImage(Resources.getImage("myapps_modules_twitterfeed_clock.png"));
        uiDateBlock.add(uiClockIcon_Private);
        
        uiDate = Widgets.createLabel();
        uiDate.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Medium grey (102, 102, 102) sets the date apart from the black tweet text below it.
        uiDate.setTextColor(new Color(102, 102, 102));
        uiDate.layoutParams().setMargins(new Margins(5, 0, 0, 0));
        uiDateBlock.add(uiDate);
        
        uiMain.add(uiDateBlock);
        
        uiText = Widgets.createTextView();
        uiText.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiText.setTextColor(Color.BLACK);
        uiText.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiText.layoutParams().setMargins(new Margins(10, 5, 10, 5));
        uiMain.add(uiText);
        
        uiMarginsLayout.add(uiMain);
        
        I18N.addWeakLanguageChangeListener(this);
    }
    
    /**
     * Left empty because the date and text come from setData, not from Strings. As a result, a
     * language change alone does not reformat a date that is already shown.
     */
    public void onLanguageChanged(Language newLanguage)
    {
        ;
    }
}
