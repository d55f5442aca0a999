/*
 * Pages exhibitors from the server into a list view through StandardListModel, using the main
 * database and the two entry classes. getURL supplies the request path and its paging parameters.
 * parseNetworkData turns the XML response into ExhibitorsDbEntry objects. initListItem binds each
 * stored entry to its row widget. The constructor sets the page size and then calls reload() at
 * once, so the list starts loading as soon as the model exists.
 */
package biz.talrolor.modules.exhibitors;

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

public class ExhibitorsDataModel extends
        StandardListModel<ExhibitorsDbEntry, ExhibitorsListEntry> {

    private final static int PAGE_SIZE = 20;

    public ExhibitorsDataModel(ListView listView) {
        super(listView, ExhibitorsListEntry.class, DB.getMain(),
                ExhibitorsDbEntry.class);

        // Set before reload() so that the load started in this constructor already sees a page
        // size of 20.
        setPageSize(PAGE_SIZE);

        reload();
    }

    @Override
    protected String getURL(HttpRequestParams outParams, int offset, int count) {
        // The offset and count arrive from the caller; for example offset 40 and count 20 add the
        // params offset=40 and limit=20 next to the app id.
        outParams.addParam("app_id", Application.appID());
        outParams.addParam("offset", String.valueOf(offset));
        outParams.addParam("limit", String.valueOf(count));
        return "exhibitors/getexhibitorsxml";
    }

    @Override
    protected ExhibitorsDbEntry[] parseNetworkData(byte[] networkResponse) {
        final Element parentElement = XmlUtil.parseXML(networkResponse);
        if (parentElement == null) {
            return null;
        }
        // Build the result array.
        final List<ExhibitorsDbEntry> result = new ArrayList<ExhibitorsDbEntry>();

        for (Node child = parentElement.getFirstChild(); child != null; child = child
                .getNextSibling()) {
            // Text and other non-element children between the records are skipped.
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                final Element currentElement = (Element) child;

                // The "name" tag becomes fullName, which is the constructor's first argument
                // below.
                final String title = XmlUtil.getElementTextByTagName(
                        currentElement, "name");
                final String city = XmlUtil.getElementTextByTagName(
                        currentElement, "city");

                final String position = XmlUtil.getElementTextByTagName(
                        currentElement, "position");

                final String photoURL = XmlUtil.getElementTextByTagName(
                        currentElement, "photo");

                final String resizedPhotoURL = XmlUtil.getElementTextByTagName(
                        currentElement, "photo_resize");

                final String company = XmlUtil.getElementTextByTagName(
                        currentElement, "company");

                final String description = XmlUtil.getElementTextByTagName(
                        currentElement, "description");

                final ExhibitorsDbEntry exhibitor = new ExhibitorsDbEntry(
                        title, photoURL, resizedPhotoURL, city, company,
                        position, description);
                result.add(exhibitor);
            }
        }

        return result.toArray(new ExhibitorsDbEntry[result.size()]);

    }

    @Override
    protected void initListItem(int index, ExhibitorsListEntry item,
            ExhibitorsDbEntry exhibitorsDbEntry) {
        item.setData(exhibitorsDbEntry);
    }
}
