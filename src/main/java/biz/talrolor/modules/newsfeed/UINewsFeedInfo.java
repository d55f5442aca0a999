/*
 * Lays out the detail page: a title bar above a scroll layout, which wraps a simple layout holding
 * one text view, so long text scrolls under a fixed bar. No text is set here; NewsFeedInfo fills
 * both the title bar and the text view.
 */
package biz.talrolor.modules.newsfeed;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.ui.layouts.LayoutParams;

public class UINewsFeedInfo implements LanguageChangeListener {
    protected final biz.talrolor.ui.layouts.LinearLayout uiMainLayout = biz.talrolor.ui.layouts.Layouts.createLinearLayout();
    protected final biz.talrolor.ui.widgets.TitleBar uiTitleBar;
    protected final biz.talrolor.ui.layouts.ScrollLayout uiScrollLayout;
    protected final biz.talrolor.ui.layouts.SimpleLayout uiText;
    protected final biz.talrolor.ui.widgets.TextView uiValue;
    protected UINewsFeedInfo()
    {
        this.uiMainLayout.setOrientation(biz.talrolor.primitives.Orientation.VERTICAL);
        this.uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        this.uiTitleBar = biz.talrolor.ui.widgets.Widgets.createTitleBar();
        this.uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        this.uiTitleBar.layoutParams().setWeight(0);
        uiMainLayout.add(this.uiTitleBar);
        this.uiScrollLayout = biz.talrolor.ui.layouts.Layouts.createScrollLayout();
        this.uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        this.uiText = biz.talrolor.ui.layouts.Layouts.createSimpleLayout();
        this.uiText.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // The same margins are set on this container and again on the text view, so the gaps
        // around the text add up from both.
        this.uiText.layoutParams().setMargins(new biz.talrolor.primitives.Margins(10, 5, 10, 5));
        this.uiValue = biz.talrolor.ui.widgets.Widgets.createTextView();
        // Size 18 in the default font and black, the same as the row titles in the list.
        this.uiValue.setFont(biz.talrolor.system.Resources.getFont(biz.talrolor.ui.FontFamily.DEFAULT, 18, biz.talrolor.ui.FontStyle.NORMAL));
        this.uiValue.setTextColor(biz.talrolor.primitives.Color.BLACK);
        this.uiValue.layoutParams().setMargins(new biz.talrolor.primitives.Margins(10, 5, 10, 5));
        uiText.add(this.uiValue);
        uiScrollLayout.add(this.uiText);
        uiMainLayout.add(this.uiScrollLayout);
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Left empty because nothing on this page comes from Strings; its texts come from the entry.
     */
    public void onLanguageChanged(Language language)
    {
    }

}
