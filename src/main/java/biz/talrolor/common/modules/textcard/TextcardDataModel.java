/*
 * Loads a text card description over HTTP and parses its XML into a header, a card type, an
 * ordered list of texts and a list of image URLs. load reports progress on the given
 * ModuleInitStatus and starts the request. Its completion callback runs parseXML, asks
 * TextcardFactory for a card and passes that card to the handler. Each parse clears and refills
 * the lists, which callers can see only through read-only views.
 */
package biz.talrolor.common.modules.textcard;

import biz.talrolor.common.ServerAPI;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class TextcardDataModel
{

    protected final List<String> m_Texts = new ArrayList<>();

    protected final List<String> m_ImageURLs = new ArrayList<>();

    private String m_Header;

    private TextcardType m_TextcardType;

    public TextcardType pageType()
    {
        return m_TextcardType;
    }

    public String header()
    {
        return m_Header;
    }

    /**
     * Returns an unmodifiable view rather than a copy, so a later parseXML shows through a list
     * that was obtained earlier.
     */
    public List<String> texts()
    {
        return Collections.unmodifiableList(m_Texts);
    }

    public List<String> imageURLs()
    {
        return Collections.unmodifiableList(m_ImageURLs);
    }

    protected void load(final String uri, final HttpRequestParams params, final ModuleInitStatus status,
                        final TextcardHandler handler)
    {
        // beginAsyncInit is called before the request starts, and each callback path ends in
        // reportSuccess or reportFailure.
        status.beginAsyncInit();
        ServerAPI.asyncGet(uri, params, new NetworkRequestListener()
        {
            @Override
            public void onCompleted(final NetworkRequest request, final byte[] data)
            {
                parseXML(XmlUtil.parseXML(data));
                // The factory returns null only when the page type is null, which happens when
                // getTextcardTypeFromString did not recognize the value. That case is reported as
                // a failure and the handler is not called.
                Textcard card = TextcardFactory.create(TextcardDataModel.this);
                if (card == null)
                {
                    status.reportFailure(new RuntimeException("Unable to create textcard."));
                }
                else
                {
                    // The handler gets the card before success is reported on the status.
                    handler.handle(card);
                    status.reportSuccess();
                }
            }

            @Override
            public void onFailed(final NetworkRequest request, final Throwable exception)
            {
                status.reportFailure(exception);
            }
        });
    }

    protected void parseXML(final Element element)
    {
        // The lists are cleared first, so a repeated load replaces the old entries instead of
        // appending to them. m_Header and m_TextcardType are overwritten only when element is
        // non-null.
        m_Texts.clear();
        m_ImageURLs.clear();

        if (element != null)
        {
            String pageTypeStr = XmlUtil.getElementTextByTagName(element, "page_type");

            m_Header = XmlUtil.getElementTextByTagName(element, "title");
            m_TextcardType = getTextcardTypeFromString(pageTypeStr);

            // Texts are stored as "text", "text1", "text2", ...; a missing "text" still lets "text1" be tried.
            String text = "";
            // Trace: with tags text, text1 and text3, the loop reads n=0 and n=1, finds no text2
            // and stops, so text3 is never read. A present element whose text comes back null also
            // ends the loop.
            for (int n = 0; text != null; n++)
            {
                Element textElem = XmlUtil.getElementByTagName(element, "text" + (n == 0 ? "" : String.valueOf(n)));

                if (textElem == null)
                {
                    text = null;
                }
                else
                {
                    text = XmlUtil.getElementText(textElem);
                }

                if (text != null)
                {
                    m_Texts.add(text);
                }
                else if (n == 0)
                {
                    // Setting text back to "" keeps the loop condition true, and this happens only
                    // when n is 0, so a missing "text" moves on to "text1" instead of ending the
                    // loop.
                    text = "";
                }
            }

            Element elem = XmlUtil.getElementByTagName(element, "imgfiles");

            if (elem != null)
            {
                // Walks only the direct children. Non-element nodes such as whitespace text are
                // skipped, and the children's tag names are not checked.
                for (Node node = elem.getFirstChild(); node != null; node = node.getNextSibling())
                {
                    if (node.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element imageElm = (Element) node;
                        String imageURL = XmlUtil.getElementText(imageElm);
                        // Empty URLs are dropped, so m_ImageURLs holds only non-empty strings.
                        if (imageURL.length() != 0)
                        {
                            m_ImageURLs.add(imageURL);
                        }

                    }
                }
            }
        }
    }

    /**
     * Maps a page_type value to a TextcardType. Any other value is logged and yields null, which
     * later makes load report a failure.
     */
    private TextcardType getTextcardTypeFromString(final String typeName)
    {
        TextcardType type;

        if (typeName.equals("fototext"))
        {
            type = TextcardType.PHOTO_TEXT;
        }
        else if (typeName.equals("gallery"))
        {
            type = TextcardType.GALLERY;
        }
        else if (typeName.equals("resume"))
        {
            type = TextcardType.CURRICULUM_VITAE;
        }
        else if (typeName.equals("textpage"))
        {
            type = TextcardType.TEXT;
        }
        else
        {
            Log.error(getClass().getName(), "Unsupported text card type: '" + typeName + "'.");
            type = null;
        }

        return type;
    }
}
