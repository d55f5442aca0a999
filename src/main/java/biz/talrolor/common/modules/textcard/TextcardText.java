/*
 * Plain text card: sets the header and body text on the superclass's widgets, skipping each one
 * that is null so it keeps its initial text, and exposes the root layout and title bar.
 */
package biz.talrolor.common.modules.textcard;

import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.TitleBar;

public class TextcardText extends UITextcardText implements Textcard
{
    public TextcardText(final String header, final String text)
    {
        if (header != null)
        {
            uiHeader.setText(header);
        }
        if (text != null)
        {
             uiText.setText(text);
        }
    }

    @Override
    public Layout rootView()
    {
        return uiMainLayout;
    }

    @Override
    public TitleBar titleBar()
    {
        return uiTitleBar;
    }
}
