/*
 * Shows one centered message in bold, size-20 black text inside a full-width layout with margin 5.
 * The text is read from Strings.NO_RESULTS at construction and again in the language-change
 * handler. Because the instance registers itself as a listener, the label is rewritten on each
 * language change.
 */
package biz.talrolor.modules.blogs;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UINoResults implements LanguageChangeListener {

    protected final LinearLayout uiMainLayout;
    protected final Label uiNoResultsLabel;

    protected UINoResults() {
        uiMainLayout = Layouts.createLinearLayout();

        uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMainLayout.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        // CENTER alignment, together with the wrap-content label, centers the message across the
        // full-width layout.
        uiMainLayout.setAlignment(Alignment.CENTER);

        uiNoResultsLabel = Widgets.createLabel();
        uiNoResultsLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiNoResultsLabel.setTextColor(new Color(0x00, 0x00, 0x00));
        uiNoResultsLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 20, FontStyle.BOLD));
        uiNoResultsLabel.setText(Strings.NO_RESULTS);
        uiNoResultsLabel.layoutParams().setWeight(0.0f);
        uiMainLayout.add(uiNoResultsLabel);

        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
        // Read again here rather than cached, so the label takes the text from Strings at every
        // language change; the handlers in the other files leave their widgets untouched.
        uiNoResultsLabel.setText(Strings.NO_RESULTS);
    }

}
