/*
 * Builds a dark gray full-width strip of five image buttons, each 40 by 40 with margin 5, added in
 * field order. The buttons are protected final fields so other code can set their images and click
 * handling; none of that is set here. The instance registers for language changes with an empty
 * handler.
 */
package biz.talrolor.modules.blogs;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ImageButton;
import biz.talrolor.ui.widgets.Widgets;

public class UIBlogsPanel implements LanguageChangeListener
{

    protected final LinearLayout uiMain;
    protected final ImageButton uiFacebookButton;
    protected final ImageButton uiTwitterButton;
    protected final ImageButton uiMyBlogButton;
    protected final ImageButton uiVKontakteButton;
    protected final ImageButton uiRssButton;

    protected UIBlogsPanel()
    {
        uiMain = Layouts.createLinearLayout();

        // Width fills the parent but height wraps the buttons. Each button takes 40 plus 5 and 5
        // of margin, so the strip is 50 tall and the five buttons need 5 × 50 = 250 of width.
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMain.setBackgroundColor(new Color(0x33, 0x33, 0x33));

        // Facebook button
        uiFacebookButton = Widgets.createImageButton();
        uiFacebookButton.layoutParams().setSize(40, 40);
        uiFacebookButton.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiMain.add(uiFacebookButton);

        // Twitter button
        uiTwitterButton = Widgets.createImageButton();
        uiTwitterButton.layoutParams().setSize(40, 40);
        uiTwitterButton.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiMain.add(uiTwitterButton);

        // My Blog button
        uiMyBlogButton = Widgets.createImageButton();
        uiMyBlogButton.layoutParams().setSize(40, 40);
        uiMyBlogButton.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiMain.add(uiMyBlogButton);

        // VKontakte button
        uiVKontakteButton = Widgets.createImageButton();
        uiVKontakteButton.layoutParams().setSize(40, 40);
        uiVKontakteButton.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiMain.add(uiVKontakteButton);

        // Rss button
        uiRssButton = Widgets.createImageButton();
        uiRssButton.layoutParams().setSize(40, 40);
        uiRssButton.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiMain.add(uiRssButton);

        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Empty: no text is set on any button here, so nothing in the strip depends on the language.
     */
    @Override
    public void onLanguageChanged(Language language)
    {
    }
}
