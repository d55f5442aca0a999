/*
 * Keeps the catalogue's category tree in a local DB table and refreshes it from the server. load
 * starts an asynchronous fetch, replaces the table contents with the parsed categories and reports
 * success or failure to the given status. getItems reads the children of one parent synchronously
 * from whatever the table holds at that moment. Every instance uses the same table name, so
 * categories loaded through one instance are visible to the others.
 */
package biz.talrolor.modules.catalogue;

import biz.talrolor.common.Application;
import biz.talrolor.common.ServerAPI;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.catalogue.CatalogueDbEntry;
import biz.talrolor.db.DB;
import biz.talrolor.db.orm.DBTable;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.util.XmlUtil;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CategoriesDataModel {
    /**
     * Parent ID of the top-level categories; getItems(0) returns the root level.
     */
    static final long CATALOGUE_MAIN_DIRECTORY = 0;

    private final DBTable<CatalogueDbEntry> m_Table;

    public CategoriesDataModel() {
        final String tableName = CatalogueDbEntry.class.getName() + Application.databaseTableNameSuffix();
        m_Table = new DBTable<>(DB.getMain(), CatalogueDbEntry.class, tableName);
        // Creating the table up front lets getItems run before any load has finished.
        m_Table.create();
    }
    
    public void load(final ModuleInitStatus listener) {
        // Marks the status as pending before the request is sent, ahead of either callback.
        listener.beginAsyncInit();

        final HttpRequestParams params = new HttpRequestParams();
        params.addParam("app_id", Application.appID());
        ServerAPI.asyncGet("cataloguem/getCategoriesXML", params, new NetworkRequestListener() {
            @Override
            public void onCompleted(NetworkRequest request, byte[] data) {
                // Any RuntimeException from parsing, such as a bad number or a missing
                // "categories" element, becomes a failure report, and success is reported only
                // after the whole parse completes.
                try {
                    parseCategories(XmlUtil.parseXML(data));
                } catch (RuntimeException e) {
                    listener.reportFailure(new RuntimeException("Unable to parse categories.", e));
                    return;
                }
                listener.reportSuccess();
            }

            @Override
            public void onFailed(NetworkRequest request, Throwable exception) {
                listener.reportFailure(new RuntimeException("Unable to load categories.", exception));
            }
        });
    }

    private void parseCategories(final Element element) {
        // Dropping and recreating empties the table, so categories the server no longer lists
        // disappear; a parse that fails partway leaves only the rows inserted up to that point.
        m_Table.drop();
        m_Table.create();
        
        final Element categoriesNodes = XmlUtil.getElementByTagName(element, "categories");
        for (Node node = categoriesNodes.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                final Element childElement = (Element) node;
                if (childElement.getTagName().equals("category")) {
                    final CatalogueDbEntry item = new CatalogueDbEntry();

                    // ID, parent and picture come from attributes, while the name is the element's
                    // text content.
                    item.elementID = Long.parseLong(childElement.getAttribute("id"));
                    item.parentID = Long.parseLong(childElement.getAttribute("parentId"));
                    item.pictureURL = childElement.getAttribute("picture");
                    item.name = childElement.getTextContent();

                    m_Table.insert(item);
                }
            }
        }
    }

    public CatalogueDbEntry[] getItems(final long parentId) {
        // The parent ID is bound as a string argument to the query.
        final List<CatalogueDbEntry> items = m_Table.select("parentID = ?", String.valueOf(parentId));
        return items.toArray(new CatalogueDbEntry[items.size()]);
    }
}
