/*
 * Fills a four-slot gallery view built by the superclass. It sets the header, loads up to four
 * images at 1600 by 1600 with their aspect ratio kept, and sets up to four captions, each placed
 * by index into its matching slot.
 */
package biz.talrolor.common.modules.textcard;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.TitleBar;

import java.util.List;

public class TextcardGallery extends UITextcardGallery implements Textcard
{
    private static final int IMAGE_SIZE = 1600;

    public TextcardGallery(final String header, final List<String> texts,final List<String> imageURLs)
    {
        // Unlike the other cards, this one sets the header without a null check.
        uiHeader.setText(header);

        // Slots are filled in index order and entries past the fourth are ignored. For example,
        // three URLs fill the first, second and third image layouts and leave the fourth as the
        // superclass built it.
        if(imageURLs != null && imageURLs.size() != 0)
        {
            new ImageLoader(uiImageLayoutFirst, IMAGE_SIZE, IMAGE_SIZE, AspectRatioMode.KEEP, true).download(imageURLs.get(0));

            if(imageURLs.size() > 1)
            {
                new ImageLoader(uiImageLayoutSecond,IMAGE_SIZE,IMAGE_SIZE, AspectRatioMode.KEEP, true).download(imageURLs.get(1));
            }

            if(imageURLs.size() > 2)
            {
                new ImageLoader(uiImageLayoutThird,IMAGE_SIZE,IMAGE_SIZE, AspectRatioMode.KEEP, true).download(imageURLs.get(2));
            }

            if(imageURLs.size() > 3)
            {
                new ImageLoader(uiImageLayoutFourth,IMAGE_SIZE,IMAGE_SIZE, AspectRatioMode.KEEP, true).download(imageURLs.get(3));
            }
        }

        // Texts are handled separately from images, so a gallery can have more captions than
        // pictures, or the other way round.
        if(texts != null && texts.size() != 0)
        {
            uiTextFirst.setText(texts.get(0));

            if(texts.size() > 1)
            {
                uiTextSecond.setText(texts.get(1));
            }

            if(texts.size() > 2)
            {
                uiTextThird.setText(texts.get(2));
            }

            if(texts.size() > 3)
            {
                uiTextFourth.setText(texts.get(3));
            }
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
