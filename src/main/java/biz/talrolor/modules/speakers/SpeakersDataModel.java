/*
 * Loads speakers page by page from the server into a list model and binds each stored entry to a
 * visible row. The overrides supply what the StandardListModel base needs: the request for one
 * page, parsing that page's XML response into SpeakersDbEntry objects, and copying one entry into
 * a SpeakersListEntry row.
 */
package biz.talrolor.modules.speakers;

import biz.talrolor.common.Application;
import biz.talrolor.common.list.StandardListModel;
import biz.talrolor.db.DB;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SpeakersDataModel extends StandardListModel<SpeakersDbEntry, SpeakersListEntry> {
    private static final int PAGE_SIZE = 20;

    public SpeakersDataModel(ListView viewLink) {
        super(viewLink, SpeakersListEntry.class, DB.getMain(), SpeakersDbEntry.class);
        // The page size is set before reload() so it is already in place when the first load is
        // requested.
        setPageSize(PAGE_SIZE);
        reload();
    }

    @Override
    protected String getURL(HttpRequestParams outParams, int offset, int count) {
        // For offset 40 and count 20, the request carries offset=40 and limit=20 along with the
        // app id; the returned path has no host of its own.
        outParams.addParam("app_id", Application.appID());
        outParams.addParam("offset", String.valueOf(offset));
        outParams.addParam("limit", String.valueOf(count));

        return "speakers/getspeakersxml";
    }

    @Override
    protected SpeakersDbEntry[] parseNetworkData(byte[] data) {
        Element root = XmlUtil.parseXML(data);

        // A null root means the data could not be parsed, and this is reported as null rather than
        // as an empty array. A root with no element children gives an empty array.
        if (root == null) {
            return null;
        }

        List<SpeakersDbEntry> speakerList = new ArrayList<SpeakersDbEntry>();
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            // Text and comment nodes between entries are skipped, so each element child of the
            // root becomes exactly one entry.
            if (node.getNodeType() != Node.ELEMENT_NODE) continue;

            Element element = (Element)node;

            String name = XmlUtil.getElementTextByTagName(element, "name");
            String photoURL = XmlUtil.getElementTextByTagName(element, "photo");
            String resizedPhotoURL = XmlUtil.getElementTextByTagName(element, "photo_resize");
            String company = XmlUtil.getElementTextByTagName(element, "company");
            String description = XmlUtil.getElementTextByTagName(element, "description");

            speakerList.add(new SpeakersDbEntry(name, photoURL, resizedPhotoURL, company, description));
        }

        return speakerList.toArray(new SpeakersDbEntry[speakerList.size()]);
    }

    @Override
    protected void initListItem(int itemIndex, SpeakersListEntry visibleItem, SpeakersDbEntry storedData) {
        visibleItem.setData(storedData);
    }
}
