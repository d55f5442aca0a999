/*
 * Supplies the news list. The inherited list model is given the list view, the main database and
 * both entry classes, fetches from the URL built here, turns the response into entries through
 * parseNetworkData and fills each row through initListItem. Loading starts from the constructor.
 */
package biz.talrolor.modules.newsfeed;

import biz.talrolor.common.Application;
import biz.talrolor.common.list.StandardListModel;
import biz.talrolor.db.DB;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.util.Util;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NewsFeedDataModel extends StandardListModel<NewsFeedDbEntry, NewsFeedListEntry> {
	public NewsFeedDataModel(ListView listView) {
		super(listView, NewsFeedListEntry.class, DB.getMain(), NewsFeedDbEntry.class);
		reload();
	}
	
	@Override
	protected String getURL(HttpRequestParams outParams, int offset, int count) {
		// The URL is built from the app ID alone, so offset and count do not change it.
		return "newsfeed/getEntries?app_id=" + Application.appID();
	}
	
	
	@Override
	protected NewsFeedDbEntry[] parseNetworkData(byte[] data) {
		Element root = XmlUtil.parseXML(data);
		NewsFeedDbEntry[] entrys;
		// Returns null when the XML cannot be parsed, while a root with no children yields an
		// empty array.
		if(root == null) {
			entrys = null;
		} else {
			List<NewsFeedDbEntry> newsFeedItemList = new ArrayList<NewsFeedDbEntry>();
			
			Node node = root.getFirstChild();
			while (node != null) {
				// Only element children of the root become entries; whitespace text and comments
				// between them are skipped.
				if (node.getNodeType() == Node.ELEMENT_NODE)
				{
					Element nodeElement = (Element)node;
					
					String title = XmlUtil.getElementTextByTagName(nodeElement, "title");
					String text = XmlUtil.getElementTextByTagName(nodeElement, "text");
					String pubDateString = XmlUtil.getElementTextByTagName(nodeElement, "pubDate");
					
					// -1 marks a missing or blank pubDate and makes the list row hide its date.
					// For example, a pubDate of 42 stays 42, while a non-numeric value makes
					// Long.parseLong throw NumberFormatException.
					long pubDate = -1L;
					if (!Util.isEmptyOrWhitespace(pubDateString)) {
						pubDate = Long.parseLong(pubDateString);
					}
                        	
					newsFeedItemList.add(new NewsFeedDbEntry(title, text, pubDate));
				}
							
				node = node.getNextSibling();
			}
			
			
			entrys = newsFeedItemList.toArray(new NewsFeedDbEntry[newsFeedItemList.size()]);
		}
		
		return entrys;
	}

	@Override
	protected void initListItem(int index, NewsFeedListEntry item, NewsFeedDbEntry newsFeedData) {
		item.setData(newsFeedData);
	}
	
}
