/*
 * Keeps the map addresses in a local database table and refreshes them from the server. load
 * requests the address list for this app, parses the XML reply into rows and then reports to the
 * given status. numItems and getItem read the stored rows back. Each successful parse replaces all
 * previous rows.
 */
package biz.talrolor.modules.map;

import biz.talrolor.common.Application;
import biz.talrolor.common.ServerAPI;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.db.DB;
import biz.talrolor.db.orm.DBTable;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.util.XmlUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class MapDataModel {
  private final DBTable<MapDbEntry> m_Table;

  public MapDataModel() {
    // The table name is the entry class name plus the application suffix, so every MapDataModel in
    // the app uses the same table.
    final String tableName =
        MapDbEntry.class.getName() + Application.databaseTableNameSuffix();

    m_Table = new DBTable<MapDbEntry>(DB.getMain(), MapDbEntry.class, tableName);

    // The table is created up front so numItems and getItem can run before any load.
    m_Table.create();
  }


  public void load(final ModuleInitStatus listener) {
    listener.beginAsyncInit();

    final HttpRequestParams params = new HttpRequestParams();
    params.addParam("app_id", Application.appID());

    ServerAPI.asyncGet("map/getAddressesList", params, new NetworkRequestListener() {
      @Override
      public void onCompleted(NetworkRequest request, byte[] data) {
        // A parse or insert exception thrown here is reported as a failure instead of a success.
        try {
          parseMaps(XmlUtil.parseXML(data));
        } catch (RuntimeException ex) {
          listener.reportFailure(new RuntimeException("Unable to load map.", ex));
          return;
        }
        listener.reportSuccess();
      }

      @Override
      public void onFailed(NetworkRequest request, Throwable exception) {
        listener.reportFailure(
            new RuntimeException("Unable to load map.", exception));
      }
    });
  }


  private void parseMaps(final Element e) {
    // Dropping and recreating the table discards all rows from the previous load before the new
    // ones go in.
    m_Table.drop();
    m_Table.create();

    // Item elements are read as the children of the root's first child, and the type check below
    // skips whitespace text and other non-element siblings.
    Node child = e.getFirstChild().getFirstChild();

    while (child != null) {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        Element item = (Element) child;
        MapDbEntry materialItem = new MapDbEntry();
        // A non-numeric id makes Long.valueOf throw NumberFormatException, a RuntimeException,
        // which ends the parse.
        materialItem.webID =
          Long.valueOf(XmlUtil.getElementTextByTagName(item, "id"));
        materialItem.address =
            XmlUtil.getElementTextByTagName(item, "address");
        materialItem.latitude =
            XmlUtil.getElementTextByTagName(item, "latitude");
        materialItem.longitude =
            XmlUtil.getElementTextByTagName(item, "longitude");
        m_Table.insert(materialItem);
      }

      child = child.getNextSibling();
    }
  }

  public long numItems() {
    return m_Table.numItems();
  }

  public MapDbEntry getItem(long id) {
   return  m_Table.select(id);
  }
}
