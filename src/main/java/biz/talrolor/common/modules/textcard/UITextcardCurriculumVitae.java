/*
 * Builds a fixed widget tree for a card: a title bar above a scrolling body. The body holds a
 * white horizontal row, with an image slot next to a header and resume text, and below that row a
 * longer text view. The constructor does all of the creating and nesting and stores each widget in
 * a protected final field, so subclasses can reach the widgets and fill them. The instance also
 * registers itself with I18N for language change callbacks.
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

public class UITextcardCurriculumVitae implements LanguageChangeListener {

    // Widgets
    protected final LinearLayout uiMainLayout;

    /**
     * Top row of uiMainLayout; weight 0 gives it no share of leftover height beyond its wrapped
     * content.
     */
    protected final TitleBar uiTitleBar;

    /**
     * Holds uiLayout, so the header, resume and text scroll together while the title bar stays
     * outside the scrolling part.
     */
    protected final ScrollLayout uiScrollLayout;

    protected final LinearLayout uiLayout;

    protected final LinearLayout uiFieldLayout;

    /**
     * The constructor adds no child here; it only reserves a wrapped, top-centred slot with
     * margins of 10 at the start of the white row.
     */
    protected final LinearLayout uiImageLayout;

    /**
     * Vertical column beside the image slot that stacks uiHeader above uiResume.
     */
    protected final LinearLayout uiLinear;

    protected final Label uiHeader;

    protected final TextView uiResume;

    /**
     * Added to uiLayout after uiFieldLayout rather than inside it, so the white background set on
     * that row does not cover this text.
     */
    protected final TextView uiText;

    /**
     * Initializes UI elements.
     */
    protected UITextcardCurriculumVitae() {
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

        uiLayout = Layouts.createLinearLayout();
        uiLayout.setOrientation(Orientation.VERTICAL);
        uiLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        uiFieldLayout = Layouts.createLinearLayout();
        uiFieldLayout.setOrientation(Orientation.HORIZONTAL);
        uiFieldLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiFieldLayout.setBackgroundColor(new Color(255, 255, 255));
        // Weight 1 on a wrap-content row inside the vertical uiLayout; the row is added to
        // uiLayout before uiText, so it comes first.
        uiFieldLayout.layoutParams().setWeight(1);

        uiImageLayout = Layouts.createLinearLayout();
        uiImageLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiImageLayout.setAlignment(Alignment.CENTER_TOP);
        uiImageLayout.layoutParams().setAlignment(Alignment.CENTER_TOP);
        uiImageLayout.layoutParams().setMargins(new Margins(10, 10, 10, 10));
        uiFieldLayout.add(uiImageLayout);

        uiLinear = Layouts.createLinearLayout();
        uiLinear.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiLinear.setAlignment(Alignment.CENTER);
        uiLinear.setOrientation(Orientation.VERTICAL);
        // These margins differ from the image slot's (10, 10, 10, 10) only in the first value,
        // which is 0 here.
        uiLinear.layoutParams().setMargins(new Margins(0, 10, 10, 10));

        uiHeader = Widgets.createLabel();
        uiHeader.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiHeader.layoutParams().setMargins(new Margins(0, 0, 0, 10));
        uiHeader.setTextColor(new Color(0, 0, 0));
        uiHeader.layoutParams().setAlignment(Alignment.TOP_LEFT);
        uiLinear.add(uiHeader);

        uiResume = Widgets.createTextView();
        // Size 14, smaller than the header's 18 bold and the body text's 16, in dark grey (63, 62,
        // 61) instead of the header's black.
        uiResume.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiResume.setTextColor(new Color(63, 62, 61));
        uiResume.layoutParams().setAlignment(Alignment.CENTER_LEFT);
        uiLinear.add(uiResume);
        // uiLinear joins the row after uiImageLayout, so the image slot comes first in this
        // horizontal row.
        uiFieldLayout.add(uiLinear);
        uiLayout.add(uiFieldLayout);

        uiText = Widgets.createTextView();
        uiText.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiText.layoutParams().setMargins(new Margins(10, 0, 10, 10));
        uiText.setTextColor(new Color(63, 62, 61));
        uiText.layoutParams().setAlignment(Alignment.CENTER_LEFT);
        uiLayout.add(uiText);

        // Nesting is done bottom-up: each inner layout is filled before it is added to its parent,
        // and the scroll layout is attached to the root last, after the title bar.
        uiScrollLayout.add(uiLayout);
        uiMainLayout.add(uiScrollLayout);

        // Registration comes last, after every final field has been assigned.
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Empty here; being public and non-final, it can be overridden by subclasses to react to the
     * new language.
     */
    @Override
    public void onLanguageChanged(final Language language) {

    }
}
