/*
 * Feeds the text card list. The StandardListModel base is given the list view, the main database
 * and the entry classes. This subclass supplies the request URL, parses the reply XML into
 * TextcardsDbEntry records, and binds each record to a TextcardsListEntry row.
 */
package biz.talrolor.modules.textcards;

import biz.talrolor.common.Application;
import biz.talrolor.common.list.StandardListModel;
import biz.talrolor.db.DB;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TextcardsDataModel extends StandardListModel<TextcardsDbEntry, TextcardsListEntry> {
	public TextcardsDataModel(ListView listView) {
		super(listView, TextcardsListEntry.class, DB.getMain(), TextcardsDbEntry.class);
		// The load starts in the constructor, before Instance sets this model as the list's
		// adapter.
		reload();
	}

	@Override
	protected void initListItem(int index, TextcardsListEntry listItem, TextcardsDbEntry dbEntry) {
		listItem.setData(dbEntry);
	}

	@Override
	protected String getURL(HttpRequestParams outParams, int offset, int count) {
		// offset and count are not sent, so each request asks for all pages of the application,
		// keyed only by app_id.
		outParams.addParam("app_id", Application.appID());
		return "textcards/GetpagesXML";
	}

	@Override
	protected TextcardsDbEntry[] parseNetworkData(byte[] data) {
		Element root= XmlUtil.parseXML(data);
		
		// Unparsable data gives null rather than an empty array.
		if (null == root) {
			return null;
		}
		
		ArrayList<TextcardsDbEntry> books= new ArrayList<TextcardsDbEntry>();
			
		// Only direct children of the root are read, and other nodes are skipped. For example, a
		// root with two page elements and one other element gives two entries, in document order.
		for (Node node= root.getFirstChild(); null != node; node= node.getNextSibling()) {
			if (Node.ELEMENT_NODE == node.getNodeType()) {
				Element elem= (Element)node;
				if (elem.getTagName().equals("page")) {
					TextcardsDbEntry book= new TextcardsDbEntry();
					book.appID= elem.getAttribute("app_id");
					book.pageID= elem.getAttribute("page_id");
					book.pageType= elem.getAttribute("page_type");
					book.listTitle= elem.getAttribute("list_title");
					book.imageURL= elem.getAttribute("icon");
					books.add(book);
				}
			}
		}
				
		// An empty array comes back when the root has no page children.
		return books.toArray(new TextcardsDbEntry[books.size()]);
	}
}
