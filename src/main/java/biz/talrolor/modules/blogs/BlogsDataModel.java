/*
 * Paged list model for the blog feed. getURL builds each page request with a comma-separated
 * source filter taken from five show flags, parseNetworkData turns the XML reply into BlogsDbEntry
 * records, and getItemView shows them through cached BlogsListEntry rows. A header button click
 * flips its flag, swaps the button to its off or on image and calls reload(), so the next request
 * asks only for the sources still shown. m_IsEmpty is updated by each successful parse and decides
 * whether getHeaderView offers a no-results view.
 */
package biz.talrolor.modules.blogs;

import biz.talrolor.common.Application;
import biz.talrolor.common.list.ListItemCache;
import biz.talrolor.common.list.ListItemFactory;
import biz.talrolor.common.list.StandardListModelBase;
import biz.talrolor.db.DB;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.ImageButton;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BlogsDataModel extends StandardListModelBase<BlogsDbEntry>
{
    private static final int PAGE_SIZE = 20;
    /**
     * Each pair is indexed by button state: element 0 is the image for a hidden source and element
     * 1 for a shown one, and setButtonIcon relies on this order.
     */
    private static final Image[] FACEBOOK_BUTTON_ICONS = new Image[] {
        Resources.getImage("myapps_modules_blogs_facebook_off.png"),
        Resources.getImage("myapps_modules_blogs_facebook_on.png") };
    private static final Image[] TWITTER_BUTTON_ICONS = new Image[] {
        Resources.getImage("myapps_modules_blogs_twitter_off.png"),
        Resources.getImage("myapps_modules_blogs_twitter_on.png") };
    private static final Image[] MYBLOG_BUTTON_ICONS = new Image[] {
        Resources.getImage("myapps_modules_blogs_myblog_off.png"),
        Resources.getImage("myapps_modules_blogs_myblog_on.png") };
    private static final Image[] RSS_BUTTON_ICONS = new Image[] {
        Resources.getImage("myapps_modules_blogs_rss_off.png"),
        Resources.getImage("myapps_modules_blogs_rss_on.png") };
    private static final Image[] VKONTAKTE_BUTTON_ICONS = new Image[] {
        Resources.getImage("myapps_modules_blogs_vkontakte_off.png"),
        Resources.getImage("myapps_modules_blogs_vkontakte_on.png") };

    /**
     * Built on the first createHeaderView call and kept, so the buttons and their listeners are
     * wired only once.
     */
    private UIBlogsPanel m_HeaderPanel;

    /**
     * Source filters read by getURL; they all start true, so the first request asks for every
     * source.
     */
    private boolean m_ShowFacebookPosts = true;
    private boolean m_ShowTwitterPosts = true;
    private boolean m_ShowMyBlogPosts = true;
    private boolean m_ShowVKontaktePosts = true;
    private boolean m_ShowRssPosts = true;

    private final ListItemCache<BlogsListEntry> m_ItemCache;
    /**
     * Starts true, so getHeaderView offers the no-results view before any data arrives; a parse
     * that fails leaves it unchanged.
     */
    private boolean m_IsEmpty;


    public BlogsDataModel(ListView uiListView)
    {
        super(uiListView, DB.getMain(), BlogsDbEntry.class);
        // The page size and the fields below are set before reload(), the constructor's last step,
        // so loading starts with the model fully set up.
        setPageSize(PAGE_SIZE);
        m_ItemCache = new ListItemCache<BlogsListEntry>();
        m_IsEmpty = true;
        reload();
    }


    @Override
    protected String getURL(HttpRequestParams outParams, int offset,
        int max_count)
    {
        outParams.addParam("app_id", Application.appID());
        outParams.addParam("offset", String.valueOf(offset));
        outParams.addParam("limit", String.valueOf(max_count));

        // Each shown source adds its name plus a comma, so the value always ends in a comma: with
        // only Facebook and Rss shown it is "Facebook,Rss,", and with all hidden it is empty.
        final StringBuilder sourceBuilder = new StringBuilder();
        if (m_ShowFacebookPosts)
        {
            sourceBuilder.append("Facebook,");
        }
        if (m_ShowTwitterPosts)
        {
            sourceBuilder.append("Twitter,");
        }
        if (m_ShowMyBlogPosts)
        {
            sourceBuilder.append("PersonalBlog,");
        }
        if (m_ShowVKontaktePosts)
        {
            sourceBuilder.append("VKontakte,");
        }
        if (m_ShowRssPosts)
        {
            sourceBuilder.append("Rss,");
        }
        outParams.addParam("source", sourceBuilder.toString());

        return "blogs/entries";
    }


    /**
     * Returns null when the bytes don't parse as XML, and otherwise one entry per element child of
     * the root, in document order. Numeric fields go through Long.parseLong, which throws
     * NumberFormatException on text that is not a decimal number.
     */
    @Override
    protected BlogsDbEntry[] parseNetworkData(byte[] data)
    {
        BlogsDbEntry[] result;

        final ArrayList<BlogsDbEntry> newsList = new ArrayList<BlogsDbEntry>();

        Element root = XmlUtil.parseXML(data);
        if (root == null)
        {
            result = null;
        }
        else
        {
            for (Node node = root.getFirstChild(); node != null; node =
                node.getNextSibling())
            {
                // Skips text and other non-element nodes, such as whitespace between entries.
                if (node.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element elem = (Element)node;

                    // Likes and comments carry their totals in a count attribute rather than as
                    // element text.
                    final Element likesElement =
                        XmlUtil.getElementByTagName(elem, "likes");
                    final Element commentsElement =
                        XmlUtil.getElementByTagName(elem, "comments");

                    final BlogsDbEntry item = new BlogsDbEntry();
                    item.id =
                        Long.parseLong(XmlUtil.getElementTextByTagName(elem,
                            "id"));
                    item.text =
                        XmlUtil.getElementTextByTagName(elem, "text");
                    item.date =
                        Long.parseLong(XmlUtil.getElementTextByTagName(elem,
                            "date"));
                    item.blogMessageType =
                        decodeMessageType(XmlUtil.getElementTextByTagName(elem,
                            "source"));
                    item.serviceID =
                        XmlUtil.getElementTextByTagName(elem, "service_id");
                    item.pictureURL =
                        XmlUtil.getElementTextByTagName(elem, "picture");
                    item.numLikes =
                        Long.parseLong(XmlUtil.getAttributeText(likesElement,
                            "count"));
                    item.numComments =
                        Long.parseLong(XmlUtil.getAttributeText(commentsElement,
                            "count"));
                    newsList.add(item);
                }
            }

            // Only a successful parse updates the flag that getHeaderView reads.
            m_IsEmpty = newsList.size() == 0;

            result = newsList.toArray(new BlogsDbEntry[newsList.size()]);
        }

        return result;
    }


    /**
     * Matches the same names getURL sends as sources, case-sensitively: "Twitter" gives TWITTER
     * (1), while "twitter" or any other text gives UNKNOWN (-1).
     */
    private int decodeMessageType(String messageType)
    {
        return messageType.equals("Rss") ? BlogMessageType.RSS : messageType
            .equals("Facebook") ? BlogMessageType.FACEBOOK : messageType
            .equals("Twitter") ? BlogMessageType.TWITTER : messageType
            .equals("PersonalBlog") ? BlogMessageType.MY_BLOG : messageType
            .equals("VKontakte") ? BlogMessageType.VKONTAKTE
            : BlogMessageType.UNKNOWN;
    }


    @Override
    protected View getItemView(int index, BlogsDbEntry entry, View layout,
        ListView listView)
    {
        // The cache gets the layout to reuse and a factory for making a new BlogsListEntry;
        // setData then overwrites the row's per-post fields.
        final BlogsListEntry element = m_ItemCache.get(layout,
            new ListItemFactory<BlogsListEntry>()
            {
                @Override
                public final BlogsListEntry createListItem()
                {
                    return new BlogsListEntry();
                }
            });
        element.setData(entry);
        return element.getView();
    }


    /**
     * Builds the filter-button panel on the first call and returns the same root view after that.
     * Each trigger flips its own flag and returns the new value, which initHeaderButton uses to
     * pick the icon.
     */
    private View createHeaderView()
    {
        if (m_HeaderPanel == null)
        {
            m_HeaderPanel = new UIBlogsPanel();

            initHeaderButton(m_HeaderPanel.uiFacebookButton,
                FACEBOOK_BUTTON_ICONS, new HeaderButtonListener()
                {
                    @Override
                    public boolean trigger()
                    {
                        return m_ShowFacebookPosts = !m_ShowFacebookPosts;
                    }
                });

            initHeaderButton(m_HeaderPanel.uiTwitterButton, TWITTER_BUTTON_ICONS,
                new HeaderButtonListener()
                {
                    @Override
                    public boolean trigger()
                    {
                        return m_ShowTwitterPosts = !m_ShowTwitterPosts;
                    }
                });

            initHeaderButton(m_HeaderPanel.uiMyBlogButton, MYBLOG_BUTTON_ICONS,
                new HeaderButtonListener()
                {
                    @Override
                    public boolean trigger()
                    {
                        return m_ShowMyBlogPosts = !m_ShowMyBlogPosts;
                    }
                });

            initHeaderButton(m_HeaderPanel.uiRssButton, RSS_BUTTON_ICONS,
                new HeaderButtonListener()
                {
                    @Override
                    public boolean trigger()
                    {
                        return m_ShowRssPosts = !m_ShowRssPosts;
                    }
                });

            initHeaderButton(m_HeaderPanel.uiVKontakteButton,
                VKONTAKTE_BUTTON_ICONS, new HeaderButtonListener()
                {
                    @Override
                    public boolean trigger()
                    {
                        return m_ShowVKontaktePosts = !m_ShowVKontaktePosts;
                    }
                });
        }
        return m_HeaderPanel.uiMain;
    }


    /**
     * Builds a new no-results view on each call while the last parse found no entries, and returns
     * null otherwise.
     */
    public View getHeaderView()
    {
        return m_IsEmpty ? new UINoResults().uiMainLayout : null;
    }


    /**
     * A click flips the flag, shows the matching icon and reloads, so the list is fetched again
     * with the new source filter.
     */
    private void initHeaderButton(final ImageButton btn, final Image[] imgs,
        final HeaderButtonListener listener)
    {
        btn.clickListeners().addStrongListener(new ClickListener()
        {
            public void onClicked(View view, Object arg)
            {
                final boolean state = listener.trigger();
                setButtonIcon(btn, imgs, state);
                reload();
            }
        });

        // Toggling twice leaves the flag unchanged and yields its current value
        listener.trigger();
        final boolean initialState = listener.trigger();
        setButtonIcon(btn, imgs, initialState);
    }


    private void setButtonIcon(ImageButton button,
        final Image[] images, boolean state)
    {
        // A state of true picks index 1, the on image; false picks index 0, the off image.
        button.setBackgroundImage(images[state ? 1 : 0]);
    }

    private interface HeaderButtonListener
    {
        boolean trigger();
    }
}
