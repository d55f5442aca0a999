/*
 * Supplies the bank news list. The base list model takes its request URL from getURL, hands the
 * response bytes to parseNetworkData, and fills each NewsListEntry row through initListItem. The
 * constructor gives it the main database and NewsDbEntry as its record type, then calls reload
 * right away, so loading starts as soon as the model is built.
 */
package biz.talrolor.modules.banknews;

import biz.talrolor.common.Application;
import biz.talrolor.common.list.StandardListModel;
import biz.talrolor.db.DB;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BankNewsDataModel extends StandardListModel<NewsDbEntry, NewsListEntry>
{
    public BankNewsDataModel(ListView listview)
    {
        super(listview, NewsListEntry.class, DB.getMain(), NewsDbEntry.class);
        reload();
    }

    @Override
    protected String getURL(HttpRequestParams outParams, int offset, int count)
    {
        return "banknews/getNews?app_id=" + Application.appID();
    }

    @Override
    protected NewsDbEntry[] parseNetworkData(byte[] data)
    {
        Element root = XmlUtil.parseXML(data);
        if (root == null)
            return null;

        ArrayList<NewsDbEntry> newsList = new ArrayList<>();

        int createdAt;
        String text;

        // Walks the root's children in order, and only element nodes become entries, so text nodes
        // between elements are skipped. A created_at value that is not a number makes parseInt
        // throw.
        Node node = root.getFirstChild();
        while (node != null)
        {
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                Element nodeElement = (Element) node;
                createdAt = Integer.parseInt(XmlUtil.getElementTextByTagName(nodeElement, "created_at"));
                text = XmlUtil.getElementTextByTagName(nodeElement, "text");
                newsList.add(new NewsDbEntry(text, createdAt));
            }

            node = node.getNextSibling();
        }

        return newsList.toArray(new NewsDbEntry[newsList.size()]);
    }

    @Override
    protected void initListItem(int i, NewsListEntry item, NewsDbEntry object)
    {   item.setData(object);
    }
}
