/*
 * Builds, in its constructor, a fixed widget tree for showing one blog entry: a title bar over a
 * scrollable white card that holds a source icon, the entry text, a picture slot and a row of
 * like, share and clock icons with labels. Every widget is a protected final field assigned once,
 * so subclasses or code in this package can fill in images, text and counts after construction.
 * The instance registers for language changes as the last constructor step, and its handler
 * changes nothing.
 */
package biz.talrolor.modules.blogs;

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
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TextView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIBlogsInfo implements LanguageChangeListener {

    /**
     * Root of the tree: a vertical layout that fills its parent and stacks the title bar above the
     * scroll area.
     */
    protected final LinearLayout uiMainLayout;
    protected final TitleBar uiTitleBar;
    protected final ScrollLayout uiScrollLayout;
    protected final LinearLayout uiMarginsLayout;
    protected final LinearLayout uiMain;
    protected final LinearLayout uiSourceIconLayout;
    protected final ImageView uiSourceIcon;
    protected final LinearLayout uiField;
    protected final TextView uiText;
    /**
     * Full-width wrapper whose CENTER alignment keeps the wrap-content picture layout centered
     * within the text column.
     */
    protected final LinearLayout uiHelperForPictureLayoout;
    /**
     * Nothing is added to this slot here; it wraps whatever content it is given and keeps margins
     * of 10 and 5 around it.
     */
    protected final LinearLayout uiPictureLayout;
    protected final LinearLayout uiLikeAndShareLayout;
    protected final LinearLayout uiLikeLayout;
    protected final ImageView uiLikeImage;
    protected final Label uiLikeLabel;
    protected final LinearLayout uiShareLayout;
    protected final ImageView uiShareImage;
    protected final Label uiShareLabel;
    protected final LinearLayout uiClockLayout;
    protected final ImageView uiClockImage;
    protected final Label uiClockLabel;

    /**
     * Protected, so instances come only from subclasses or code in this package. Add order sets
     * child order: the icon column comes before the text column, and like comes before share,
     * which comes before clock.
     */
    protected UIBlogsInfo() {
        uiMainLayout = Layouts.createLinearLayout();

        uiMainLayout.setOrientation(Orientation.VERTICAL);
        uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 0 keeps the title bar at its wrapped height, so the scroll layout, the root's
        // only other child, gets the rest of the vertical space.
        uiTitleBar.layoutParams().setWeight(0.0f);
        uiMainLayout.add(uiTitleBar);

        uiScrollLayout = Layouts.createScrollLayout();
        uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMarginsLayout = Layouts.createLinearLayout();
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        // White card inset by 10 on two sides and 0 on the other two. Unlike uiField, it gets no
        // orientation here, so it keeps LinearLayout's default for placing the icon column and the
        // text column.
        uiMain = Layouts.createLinearLayout();
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMain.layoutParams().setMargins(new Margins(10, 0, 10, 0));
        uiMain.setBackgroundColor(new Color(0xFF, 0xFF, 0xFF));

        uiSourceIconLayout = Layouts.createLinearLayout();
        uiSourceIconLayout.setAlignment(Alignment.CENTER_TOP);
        // The column is 50 wide and the icon is 40 by 40, which leaves 10 of spare width around
        // it. CENTER_TOP keeps the icon at the top when the text is taller.
        uiSourceIconLayout.layoutParams().setSize(50, LayoutParams.WRAP_CONTENT);
        uiSourceIcon = Widgets.createImageView();
        uiSourceIcon.layoutParams().setSize(40, 40);
        uiSourceIconLayout.add(uiSourceIcon);
        uiMain.add(uiSourceIconLayout);

        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        // A TextView here, where UIBlogsListElement uses a Label for the same slot. The 0x33 gray
        // color, size-18 font and margin 5 match that element, so both views look alike.
        uiText = Widgets.createTextView();
        uiText.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiText.setTextColor(new Color(0x33, 0x33, 0x33));
        uiText.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiText.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiField.add(uiText);
        
        uiHelperForPictureLayoout = Layouts.createLinearLayout();
        uiHelperForPictureLayoout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiHelperForPictureLayoout.setAlignment(Alignment.CENTER);

        uiPictureLayout = Layouts.createLinearLayout();
        uiPictureLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiPictureLayout.layoutParams().setMargins(new Margins(10, 5, 10, 5));
        uiHelperForPictureLayoout.add(uiPictureLayout);

        uiField.add(uiHelperForPictureLayoout);

        uiLikeAndShareLayout = Layouts.createLinearLayout();
        uiLikeAndShareLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Bottom row of the card: margin 10 in the last position and 5 elsewhere, where the list
        // element uses 5 all round.
        uiLikeAndShareLayout.layoutParams().setMargins(new Margins(5, 5, 5, 10));

        uiLikeLayout = Layouts.createLinearLayout();
        uiLikeLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiLikeLayout.setAlignment(Alignment.CENTER_LEFT);
        // Weight 0 and wrap-content width keep the like and share groups at their natural size.
        // Each 20 by 20 icon with margins of 5 takes 30 by 30, followed by its label, which shows
        // "0" from construction.
        uiLikeLayout.layoutParams().setWeight(0.0f);

        uiLikeImage = Widgets.createImageView();
        uiLikeImage.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiLikeImage.layoutParams().setSize(20, 20);
        uiLikeLayout.add(uiLikeImage);

        uiLikeLabel = Widgets.createLabel();
        uiLikeLabel.setText("0");
        uiLikeLabel.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiLikeLayout.add(uiLikeLabel);

        uiLikeAndShareLayout.add(uiLikeLayout);

        uiShareLayout = Layouts.createLinearLayout();
        uiShareLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiShareLayout.setAlignment(Alignment.CENTER_LEFT);
        uiShareLayout.layoutParams().setWeight(0.0f);

        uiShareImage = Widgets.createImageView();
        uiShareImage.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiShareImage.layoutParams().setSize(20, 20);
        uiShareLayout.add(uiShareImage);

        uiShareLabel = Widgets.createLabel();
        uiShareLabel.setText("0");
        uiShareLabel.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiShareLayout.add(uiShareLabel);

        uiLikeAndShareLayout.add(uiShareLayout);

        uiClockLayout = Layouts.createLinearLayout();
        uiClockLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiClockLayout.setAlignment(Alignment.CENTER_RIGHT);
        // Only the clock group has weight 1 and FILL_PARENT width, so it takes the width the like
        // and share groups leave. CENTER_RIGHT then pushes the clock icon and its label to the
        // right end of the row.
        uiClockLayout.layoutParams().setWeight(1.0f);

        uiClockImage = Widgets.createImageView();
        uiClockImage.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiClockImage.layoutParams().setSize(20, 20);
        uiClockLayout.add(uiClockImage);

        uiClockLabel = Widgets.createLabel();
        // The clock label gets no initial text here, unlike the two count labels, which are set to
        // "0".
        uiClockLabel.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiClockLayout.add(uiClockLabel);

        uiLikeAndShareLayout.add(uiClockLayout);

        uiField.add(uiLikeAndShareLayout);

        uiMain.add(uiField);

        // Final nesting: the card goes into the margins layout, that goes into the scroll layout,
        // and the scroll layout sits in the root below the title bar, so a long text is held by
        // the scroll layout rather than the root.
        uiMarginsLayout.add(uiMain);
        uiScrollLayout.add(uiMarginsLayout);
        uiMainLayout.add(uiScrollLayout);

        // Registered after every field of this class is assigned, so any callback finds all of
        // them set.
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Does nothing, so a language change leaves every widget built here unchanged; compare
     * UINoResults, which re-reads its text.
     */
    @Override
    public void onLanguageChanged(Language language) {
    }
}
