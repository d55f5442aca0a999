/*
 * Builds the widget tree for one schedule list row: a white vertical outer layout holds a
 * horizontal row made of a fixed-width time column, a stretching text column and a right-pointing
 * arrow image. The constructor creates, styles and nests every widget but sets no label text. The
 * fields and constructor are protected, so filling the labels is left to code that extends this
 * class. It registers itself for language changes, and its handler here does nothing.
 */
package biz.talrolor.modules.schedule;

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

public class UIScheduleListElement implements LanguageChangeListener {

    //Main layout
    protected final LinearLayout uiMarginsLayout;
    /**
     * Horizontal row nested inside uiMarginsLayout; its margins put 10 on three sides and 0 on
     * one.
     */
    protected final LinearLayout uiMain;
    //Time block elements
    protected final LinearLayout uiTimeBlock;
    /**
     * Stacked top to bottom in the time column in the order they are added: date, start time, end
     * time.
     */
    protected final Label uiDateFrom;
    protected final Label uiTimeFrom;
    protected final Label uiTimeTo;
    //Info block elements
    protected final LinearLayout uiField;
    /**
     * Stacked in the text column under one another: title text, speaker, location.
     */
    protected final Label uiText;
    protected final Label uiSpeaker;
    protected final Label uiLocation;
    protected final ImageView uiArrow;

    /**
     * The order of the add calls sets the visual order, both inside each column and across the
     * row.
     */
    protected UIScheduleListElement() {
        //Main layout
        uiMarginsLayout = Layouts.createLinearLayout();
        uiMarginsLayout.setOrientation(Orientation.VERTICAL);
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMarginsLayout.setBackgroundColor(new Color(0xff, 0xff, 0xff));

        uiMain = Layouts.createLinearLayout();
        uiMain.setOrientation(Orientation.HORIZONTAL);
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Insets the row within the outer layout, which is what gives the row its white border.
        uiMain.layoutParams().setMargins(new Margins(10, 10, 0, 10));

        //Time block
        uiTimeBlock = Layouts.createLinearLayout();
        uiTimeBlock.setOrientation(Orientation.VERTICAL);
        // A fixed width of 65 with weight 0 keeps the time column from stretching, so the text
        // column starts at the same offset in every row.
        uiTimeBlock.layoutParams().setSize(65, LayoutParams.WRAP_CONTENT);
        uiTimeBlock.layoutParams().setWeight(0);
        uiTimeBlock.setAlignment(Alignment.CENTER);
        uiTimeBlock.layoutParams().setMargins(new Margins(0, 0, 0, 0));
        uiDateFrom = Widgets.createLabel();
        uiDateFrom.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiDateFrom.layoutParams().setAlignment(Alignment.TOP_LEFT);
        uiDateFrom.setTextColor(new Color(0x66, 0x66, 0x66));
        uiDateFrom.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        // Leaves a small gap between the date and the start time below it.
        uiDateFrom.layoutParams().setMargins(new Margins(0, 0, 0, 2));
        uiTimeBlock.add(uiDateFrom);
        uiTimeFrom = Widgets.createLabel();
        uiTimeFrom.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiTimeFrom.layoutParams().setAlignment(Alignment.TOP_LEFT);
        uiTimeFrom.setTextColor(new Color(0x66, 0x66, 0x66));
        // The start time is bold and the end time below it uses the same size 15 in normal style,
        // which sets the two apart.
        uiTimeFrom.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.BOLD));
        uiTimeBlock.add(uiTimeFrom);
        uiTimeTo = Widgets.createLabel();
        uiTimeTo.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiTimeTo.layoutParams().setAlignment(Alignment.TOP_LEFT);
        uiTimeTo.setTextColor(new Color(0x66, 0x66, 0x66));
        uiTimeTo.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.NORMAL));
        uiTimeBlock.add(uiTimeTo);
        uiMain.add(uiTimeBlock);


        //Text block
        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 against the zero weights of the time column and the arrow gives this column all
        // the width those two leave over.
        uiField.layoutParams().setWeight(1.0f);
        // Separates the text column from the time column.
        uiField.layoutParams().setMargins(new Margins(10, 0, 0, 0));

        uiText = Widgets.createLabel();
        uiText.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiText.setTextColor(Color.BLACK);
        uiText.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.BOLD));
        uiText.layoutParams().setAlignment(Alignment.TOP_LEFT);
        uiField.add(uiText);

        uiSpeaker = Widgets.createLabel();
        uiSpeaker.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiSpeaker.setTextColor(new Color(0x66, 0x66, 0x66));
        uiSpeaker.layoutParams().setAlignment(Alignment.TOP_LEFT);
        uiSpeaker.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.NORMAL));
        uiField.add(uiSpeaker);

        uiLocation = Widgets.createLabel();
        uiLocation.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiLocation.setTextColor(new Color(0x66, 0x66, 0x66));
        uiLocation.layoutParams().setAlignment(Alignment.TOP_LEFT);
        uiLocation.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.NORMAL));
        uiField.add(uiLocation);
        uiMain.add(uiField);

        //Arrow block
        uiArrow = Widgets.createImageView();
        uiArrow.setImage(Resources.getImage("myapps_modules_schedule_arrow_right.png"));
        uiArrow.layoutParams().setWeight(0);
        // A fixed 10 by 15 size with weight 0 keeps the arrow the same size whatever the text
        // column's width.
        uiArrow.layoutParams().setSize(10, 15);
        uiArrow.layoutParams().setMargins(new Margins(10, 0, 10, 0));
        uiArrow.layoutParams().setAlignment(Alignment.CENTER);
        uiMain.add(uiArrow);
        // Only uiMain is added here, so uiMarginsLayout is the outermost view of the row.
        uiMarginsLayout.add(uiMain);

        // Registered after every widget is built, so any call of onLanguageChanged finds all the
        // fields set.
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Does nothing here; code that extends this class can override it to refresh its texts.
     */
    @Override
    public void onLanguageChanged(Language language) {
    }

}
