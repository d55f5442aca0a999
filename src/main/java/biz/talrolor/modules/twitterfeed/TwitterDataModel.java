/*
 * Supplies the tweet list. getURL builds the request path, parseNetworkData turns the XML response
 * into TwitterDbEntry rows, and initListItem copies one row into a TwitterListEntry. The
 * constructor binds the model to the list view, the main database and both entry classes, then
 * calls reload.
 */
package biz.talrolor.modules.twitterfeed;

import biz.talrolor.common.Application;
import biz.talrolor.common.list.StandardListModel;
import biz.talrolor.db.DB;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class TwitterDataModel extends StandardListModel<TwitterDbEntry, TwitterListEntry>
{
    /**
     * Offset, count and outParams are ignored, so every call asks for the same path, differing
     * only by the current app ID.
     */
    protected String getURL(HttpRequestParams outParams, int offset, int count)
    {
        return "twitterfeed/getTweets?app_id=" + Application.appID();
    }
    
    protected TwitterDbEntry[] parseNetworkData(byte[] data) 
    {
        ArrayList<TwitterDbEntry> newsList = new ArrayList<TwitterDbEntry>();
        Element xml = XmlUtil.parseXML(data);
        // Data that does not parse as XML yields null, while a parsed root with no child elements
        // yields an empty array.
        if (xml == null)
            return null;
        // Each element child of the root becomes one entry; text and comment nodes between them
        // are skipped.
        for(Node n = xml.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n.getNodeType() == Node.ELEMENT_NODE)
            {
                Element elm = (Element)n;
                // created_at must hold a decimal integer; anything else makes Long.parseLong throw
                // NumberFormatException, which ends the whole parse.
                final long tm = Long.parseLong(XmlUtil.getElementTextByTagName(elm, "created_at"));
                final String msg = XmlUtil.getElementTextByTagName(elm, "text");
                newsList.add(new TwitterDbEntry(msg, "", tm));
            }
        }
        return newsList.toArray(new TwitterDbEntry[newsList.size()]);
    }
    
    protected void initListItem(int index, TwitterListEntry item, TwitterDbEntry dbEntry) 
    {
        item.setData(dbEntry);
    }
    
    public TwitterDataModel(ListView uiListView)
    {
        super(uiListView, TwitterListEntry.class, DB.getMain(), TwitterDbEntry.class);
        reload();
    }
}
