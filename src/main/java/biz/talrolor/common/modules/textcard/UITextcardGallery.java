/*
 * Builds a card with a title bar above a scrolling white column. The column holds a centred bold
 * header followed by four pairs, each an image slot and then a text view, in the order first,
 * second, third, fourth. The constructor creates and nests every widget and keeps them in
 * protected final fields for subclasses to fill. All four pairs get identical settings. The
 * instance registers with I18N for language changes, and its handler is empty.
 */
package biz.talrolor.common.modules.textcard;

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
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TextView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UITextcardGallery implements LanguageChangeListener {

    // Widgets
    protected final LinearLayout uiMainLayout;

    protected final TitleBar uiTitleBar;

    protected final ScrollLayout uiScrollLayout;

    /**
     * The only child of the scroll layout. It uses FILL_PARENT for both dimensions and carries
     * margins of its own, unlike the wrap-content columns of the other textcard classes.
     */
    protected final LinearLayout uiFieldLayout;

    protected final Label uiHeader;

    /**
     * No size is set and no child is added in the constructor, so its layout params keep the
     * defaults from Layouts.createLinearLayout.
     */
    protected final LinearLayout uiImageLayoutFirst;

    /**
     * Text view that follows the first image slot in the column.
     */
    protected final TextView uiTextFirst;

    protected final LinearLayout uiImageLayoutSecond;

    protected final TextView uiTextSecond;

    protected final LinearLayout uiImageLayoutThird;

    protected final TextView uiTextThird;

    protected final LinearLayout uiImageLayoutFourth;

    protected final TextView uiTextFourth;

    /**
     * Initializes UI elements.
     */
    protected UITextcardGallery() {
        uiMainLayout = Layouts.createLinearLayout();
        uiMainLayout.setOrientation(Orientation.VERTICAL);
        uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        // TitleBar
        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiTitleBar.layoutParams().setWeight(0);
        uiMainLayout.add(uiTitleBar);

        uiScrollLayout = Layouts.createScrollLayout();
        uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        uiFieldLayout = Layouts.createLinearLayout();
        uiFieldLayout.setOrientation(Orientation.VERTICAL);
        uiFieldLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiFieldLayout.setBackgroundColor(new Color(255, 255, 255));
        uiFieldLayout.layoutParams().setWeight(1);
        // These margins (10, 0, 10, 0) apply to the whole column, so each child's own margins come
        // on top of them.
        uiFieldLayout.layoutParams().setMargins(new Margins(10, 0, 10, 0));

        uiHeader = Widgets.createLabel();
        uiHeader.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        // The header's margins are (5, 5, 5, 10), and it is centred rather than left-aligned like
        // the text views.
        uiHeader.layoutParams().setMargins(new Margins(5, 5, 5, 10));
        uiHeader.setTextColor(new Color(0, 0, 0));
        uiHeader.layoutParams().setAlignment(Alignment.CENTER);
        uiFieldLayout.add(uiHeader);

        // Each image slot is centred both for its own content and within the column, with a margin
        // of 5 on every side.
        uiImageLayoutFirst = Layouts.createLinearLayout();
        uiImageLayoutFirst.setAlignment(Alignment.CENTER);
        uiImageLayoutFirst.layoutParams().setAlignment(Alignment.CENTER);
        uiImageLayoutFirst.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiFieldLayout.add(uiImageLayoutFirst);

        uiTextFirst = Widgets.createTextView();
        uiTextFirst.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        // Every text view uses margins (10, 5, 10, 5), size 16 and dark grey, and is left-aligned;
        // the four blocks repeat this line for line.
        uiTextFirst.layoutParams().setMargins(new Margins(10, 5, 10, 5));
        uiTextFirst.setTextColor(new Color(63, 62, 61));
        uiTextFirst.layoutParams().setAlignment(Alignment.CENTER_LEFT);
        uiFieldLayout.add(uiTextFirst);

        // Configured the same way as the first slot. Each pair is set up separately, so a change
        // to one pair's settings leaves the other three unchanged.
        uiImageLayoutSecond = Layouts.createLinearLayout();
        uiImageLayoutSecond.setAlignment(Alignment.CENTER);
        uiImageLayoutSecond.layoutParams().setAlignment(Alignment.CENTER);
        uiImageLayoutSecond.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiFieldLayout.add(uiImageLayoutSecond);

        uiTextSecond = Widgets.createTextView();
        uiTextSecond.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiTextSecond.layoutParams().setMargins(new Margins(10, 5, 10, 5));
        uiTextSecond.setTextColor(new Color(63, 62, 61));
        uiTextSecond.layoutParams().setAlignment(Alignment.CENTER_LEFT);
        uiFieldLayout.add(uiTextSecond);

        uiImageLayoutThird = Layouts.createLinearLayout();
        uiImageLayoutThird.setAlignment(Alignment.CENTER);
        uiImageLayoutThird.layoutParams().setAlignment(Alignment.CENTER);
        uiImageLayoutThird.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiFieldLayout.add(uiImageLayoutThird);

        uiTextThird = Widgets.createTextView();
        uiTextThird.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiTextThird.layoutParams().setMargins(new Margins(10, 5, 10, 5));
        uiTextThird.setTextColor(new Color(63, 62, 61));
        uiTextThird.layoutParams().setAlignment(Alignment.CENTER_LEFT);
        uiFieldLayout.add(uiTextThird);

        uiImageLayoutFourth = Layouts.createLinearLayout();
        uiImageLayoutFourth.setAlignment(Alignment.CENTER);
        uiImageLayoutFourth.layoutParams().setAlignment(Alignment.CENTER);
        uiImageLayoutFourth.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiFieldLayout.add(uiImageLayoutFourth);

        uiTextFourth = Widgets.createTextView();
        uiTextFourth.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiTextFourth.layoutParams().setMargins(new Margins(10, 5, 10, 5));
        uiTextFourth.setTextColor(new Color(63, 62, 61));
        uiTextFourth.layoutParams().setAlignment(Alignment.CENTER_LEFT);
        uiFieldLayout.add(uiTextFourth);

        // The column goes into the scroll layout, and the scroll layout goes into the root after
        // the title bar, which keeps the title bar above and outside the scrolling part.
        uiScrollLayout.add(uiFieldLayout);
        uiMainLayout.add(uiScrollLayout);

        // Registration comes last, once all eleven final widget fields are assigned.
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Empty here; as a public non-final method it can be overridden by subclasses.
     */
    @Override
    public void onLanguageChanged(final Language language) {
    }
}
