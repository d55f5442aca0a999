/*
 * Fills a single-photo card built by the superclass. Header and text are set only when they are
 * non-null, and one image is loaded into uiImageLayout at 1600 by 1600 with its aspect ratio kept.
 */
package biz.talrolor.common.modules.textcard;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.TitleBar;

public class TextcardPhotoText extends UITextcardPhotoText implements Textcard
{
    private static final int IMAGE_SIZE = 1600;

    public TextcardPhotoText(final String header, final String text, final String imageURL)
    {
        // A null header or text leaves that widget as the superclass built it.
        if (header != null)
        {
            uiHeader.setText(header);
        }
        if (text != null)
        {
            uiText.setText(text);
        }

        if (imageURL != null)
        {
            new ImageLoader(uiImageLayout, IMAGE_SIZE, IMAGE_SIZE, AspectRatioMode.KEEP, true)
                .download(imageURL);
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
