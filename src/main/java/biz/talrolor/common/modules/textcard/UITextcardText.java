/*
 * Builds the simplest card: a title bar above a scrolling white column that holds a centred bold
 * header with a text view below it. The constructor creates and nests every widget, keeps them in
 * protected final fields for subclasses to fill, and registers the instance with I18N. The
 * language handler is empty.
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

public class UITextcardText implements LanguageChangeListener {

    // Widgets
    protected final LinearLayout uiMainLayout;

    protected final TitleBar uiTitleBar;

    protected final ScrollLayout uiScrollLayout;

    protected final LinearLayout uiFieldLayout;

    /**
     * Size 18 bold and black, centred in the column.
     */
    protected final Label uiHeader;

    protected final TextView uiText;

    /**
     * Initializes UI elements.
     */
    protected UITextcardText() {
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
        // Height wraps the content, so the white background spans only as far as the header and
        // text reach.
        uiFieldLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiFieldLayout.setBackgroundColor(new Color(255, 255, 255));
        // Weight 1 inside the scroll layout, while the title bar in the root has weight 0.
        uiFieldLayout.layoutParams().setWeight(1);

        uiHeader = Widgets.createLabel();
        uiHeader.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        // Header margins (10, 10, 10, 5) pair with the text view's (10, 0, 10, 10); the header is
        // added first, so it sits above the text.
        uiHeader.layoutParams().setMargins(new Margins(10, 10, 10, 5));
        uiHeader.setTextColor(new Color(0, 0, 0));
        uiHeader.layoutParams().setAlignment(Alignment.CENTER);
        uiFieldLayout.add(uiHeader);

        uiText = Widgets.createTextView();
        uiText.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiText.layoutParams().setMargins(new Margins(10, 0, 10, 10));
        uiText.setTextColor(new Color(63, 62, 61));
        uiText.layoutParams().setAlignment(Alignment.CENTER_LEFT);
        uiFieldLayout.add(uiText);

        // The column is placed into the scroll layout before the scroll layout joins the root
        // under the title bar.
        uiScrollLayout.add(uiFieldLayout);
        uiMainLayout.add(uiScrollLayout);

        // Registration happens after every final field is assigned.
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
