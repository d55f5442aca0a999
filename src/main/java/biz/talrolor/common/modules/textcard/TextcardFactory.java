/*
 * Turns a parsed TextcardDataModel into one of four concrete card views, chosen by its page type.
 * Each create method picks the texts and image URLs its card shows by position. Where a list is
 * too short it puts in an empty string, so the card constructors get "" rather than null for those
 * values.
 */
package biz.talrolor.common.modules.textcard;

import biz.talrolor.util.Util;

import java.util.List;

public class TextcardFactory
{


    public static Textcard create(final TextcardDataModel model)
    {
        Textcard textcard = null;

        TextcardType type = model.pageType();

        // A null type, which comes from an unrecognized page_type, skips the switch, and create
        // returns null.
        if(type != null)
        {
            switch(type)
            {
                case PHOTO_TEXT: textcard = createPhotoText(model);
                    break;
                case GALLERY: textcard = createGallery(model);
                    break;
                case CURRICULUM_VITAE: textcard = createCurriculumVitae(model);
                    break;
                case TEXT: textcard = createText(model);
                    break;
                // Runs only for a constant that has no case above; each of the four current
                // TextcardType constants has one.
                default: Util.die("Invalid text card type");
            }
        }

        return textcard;
    }

    public static Textcard createPhotoText(final TextcardDataModel model)
    {
        final String text;
        final String imageURL;

        // Only the first text and the first image URL are used; later entries are ignored.
        List<String> texts = model.texts();
        if(texts != null && texts.size() > 0)
        {
            text = texts.get(0);
        }
        else
        {
            text = "";
        }

        List<String> imageURLs = model.imageURLs();
        if(imageURLs != null && imageURLs.size() > 0)
        {
            imageURL = imageURLs.get(0);
        }
        else
        {
            imageURL = "";
        }

        return new TextcardPhotoText(model.header(), text, imageURL);
    }

    public static Textcard createGallery(final TextcardDataModel model)
    {
        // Passes the model's read-only views unchanged, and TextcardGallery decides how many
        // entries to use.
        return new TextcardGallery(model.header(),model.texts(), model.imageURLs());
    }

    public static Textcard createCurriculumVitae(final TextcardDataModel model)
    {
        final String rightText;
        final String text;
        final String imageURL;

        // Position matters here: for texts ["A", "B", "C"], "A" becomes the right-hand text, "B"
        // the main text, and "C" is ignored.
        List<String> texts = model.texts();
        if(texts != null && texts.size() > 0)
        {
            rightText = texts.get(0);
        }
        else
        {
            rightText = "";
        }

        if(texts != null && texts.size() > 1)
        {
            text = texts.get(1);
        }
        else
        {
            text = "";
        }

        List<String> imageURLs = model.imageURLs();

        if(imageURLs != null && imageURLs.size() > 0)
        {
            imageURL = imageURLs.get(0);
        }
        else
        {
            imageURL = "";
        }

        return new TextcardCurriculumVitae(model.header(), rightText, imageURL, text);
    }

    public static Textcard createText(final TextcardDataModel model)
    {
        final String text;

        List<String> texts = model.texts();
        if(texts != null && texts.size() > 0)
        {
            text = texts.get(0);
        }
        else
        {
            text = "";
        }

        return new TextcardText(model.header(), text);
    }
}
