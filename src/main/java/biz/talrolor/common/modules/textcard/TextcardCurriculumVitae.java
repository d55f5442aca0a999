/*
 * Fills a résumé-style card built by the superclass: an optional header, a right-hand text, a main
 * text, and one image loaded into uiImageLayout at size 128 with its aspect ratio kept.
 */
package biz.talrolor.common.modules.textcard;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.TitleBar;

public class TextcardCurriculumVitae extends UITextcardCurriculumVitae implements Textcard
{
    private static final int IMAGE_SIZE = 128;

    public TextcardCurriculumVitae(final String header,
                                   final String rightText,
                                   final String imageURL,
                                   final String text)
    {
        // A null header leaves uiHeader as the superclass built it.
        if (header != null)
        {
            uiHeader.setText(header);
        }
        uiResume.setText(rightText);
        uiText.setText(text);

        // TextcardFactory passes "" rather than null when there is no image, so this check skips
        // loading only for callers that pass null.
        if(imageURL != null)
        {
            new ImageLoader(uiImageLayout,IMAGE_SIZE, AspectRatioMode.KEEP).download(imageURL);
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
