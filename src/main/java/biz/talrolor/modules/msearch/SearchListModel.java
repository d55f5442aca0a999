/*
 * Backs the search results list: a search panel shown as the list header, with products fetched
 * from the server page by page and cached in a database table. A click on the search button stores
 * the typed text, shows a progress dialog and calls reload. The base class then calls getURL for
 * each page and parseNetworkData on the reply. When refresh ends, the listener closes the dialog
 * and shows or hides the "no results" label. getItemView turns each stored ProductDbEntry into a
 * recycled catalogue row priced in this module's currency.
 */
package biz.talrolor.modules.msearch;

import biz.talrolor.common.Application;
import biz.talrolor.common.Theme;
import biz.talrolor.common.list.ListItemCache;
import biz.talrolor.common.list.ListItemFactory;
import biz.talrolor.common.list.StandardListModelBase;
import biz.talrolor.common.modules.catalogue.CatalogueListEntry;
import biz.talrolor.common.modules.catalogue.ProductDbEntry;
import biz.talrolor.db.DB;
import biz.talrolor.db.orm.DBTable;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.ProgressDialog;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.AbstractDataModel;
import biz.talrolor.util.DataModelListener;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SearchListModel extends StandardListModelBase<ProductDbEntry>
{
  private static final int PAGE_SIZE = 20;
  
  private final ListItemFactory<CatalogueListEntry> m_ListItemFactory;
  private final ListItemCache<CatalogueListEntry> m_ItemCache;
  private final UISearchPanel m_SearchPanel;
  
  private String m_CurrentSearchText;
  private String m_Currency;
  
  private ProgressDialog m_ProgressDialog;
  
  
  public SearchListModel(ListView listView, String currency)
  {
    // The table name joins "msearch", the entry class name and the application ID, so the module's
    // cached results get a table of their own for each application.
    super(listView, new DBTable(DB.getMain(), ProductDbEntry.class, 
        String.format("%s%s%s", "msearch", ProductDbEntry.class.getName(), Application.appID())));

    m_Currency = currency;

    m_ListItemFactory = new ListItemFactory<CatalogueListEntry>()
    {
      @Override
      public final CatalogueListEntry createListItem()
      {
        return new CatalogueListEntry(Instance.images);
      }

    };

    m_ItemCache = new ListItemCache<CatalogueListEntry>();
    m_SearchPanel = new UISearchPanel();
    
    m_SearchPanel.uiSearchButton.setTextColor(Theme.keyColor());
    
    m_SearchPanel.uiSearchButton.clickListeners().addStrongListener(new ClickListener()
    {
      @Override
      public void onClicked(View view, Object param)
      {
        // A non-null dialog marks a search in progress, so clicks during loading are ignored
        // instead of starting a second reload.
        if (m_ProgressDialog == null)
        {
          m_ProgressDialog = Dialogs.createProgressDialog();
          m_ProgressDialog.setMessage(biz.talrolor.util.Strings.LOADING);
          m_ProgressDialog.show();
          
          // The text is captured before reload because getURL reads m_CurrentSearchText for every
          // page it requests, including later pages of the same search.
          m_CurrentSearchText = m_SearchPanel.uiSearchInputLine.text();
          
          SearchListModel.this.reload();
        }
      }
    });

    this.addStrongListener(new DataModelListener()
    {
      @Override
      public void onEndRefresh(AbstractDataModel model, Throwable error)
      {
        // Clearing the dialog here re-enables the search button for the next click.
        if(m_ProgressDialog != null)
        {
          m_ProgressDialog.close();
          m_ProgressDialog = null;
        }
        
        // The label shows both after a failed request and after an empty result, so a network
        // error looks the same as "no results".
        m_SearchPanel.uiNoResultsLabel.setVisible(error != null || numItems() == 0);
      }
    });
    
    setPageSize(PAGE_SIZE);
  }
  
  @Override
  protected String getURL(HttpRequestParams outParams, int offset, int count)
  {
    // The base class passes offset and count for the page being fetched; with PAGE_SIZE 20 these
    // are sent as "offset" and "limit" next to the search term.
    outParams.addParam("app_id", Application.appID());
    outParams.addParam("searchTerm", m_CurrentSearchText);
    outParams.addParam("offset", String.valueOf(offset));
    outParams.addParam("limit", String.valueOf(count));
  
    // A relative path; the base class resolves it against the server address.
    return "cataloguem/search";
  }

  @Override
  protected ProductDbEntry[] parseNetworkData(byte[] data)
  {
    Element element = XmlUtil.parseXML(data);

    if (element == null)
    {
      // Null here means the reply could not be parsed as XML, unlike an empty array, which means a
      // valid reply with no products.
      return null;
    }

    List<ProductDbEntry> items = new ArrayList<ProductDbEntry>();
    Element products = XmlUtil.getElementByTagName(element, "products");

    if (products != null)
    {
      // Only direct children of <products> named "product" become entries; text nodes and other
      // tags are skipped.
      for (Node node = products.getFirstChild(); node != null; node = node.getNextSibling())
      {
        if (node.getNodeType() == Node.ELEMENT_NODE)
        {
          Element product = (Element) node;

          if (product.getTagName().equals("product"))
          {
            ProductDbEntry item = new ProductDbEntry();

            // The id and categoryId texts go through Long.parseLong, so a non-numeric value throws
            // and the whole page fails to parse.
            item.elementID     = Long.parseLong(XmlUtil.getElementTextByTagName(product, "id"));
            // Read from the tag "availabile" as spelled; only the exact text "true" marks the
            // product available.
            item.isAvailable   = XmlUtil.getElementTextByTagName(product, "availabile").equals("true");
            item.parentID      = Long.parseLong(XmlUtil.getElementTextByTagName(product, "categoryId"));
            // Price is kept in hundredths: "12.34" becomes 1234. The product is rounded, so a value
            // such as 0.29*100 = 28.999… stores 29.
            item.price         = Math.round(Double.parseDouble(XmlUtil.getElementTextByTagName(product, "price")) * 100);
            item.pictureURL    = XmlUtil.getElementTextByTagName(product, "picture");
            item.name          = XmlUtil.getElementTextByTagName(product, "name");
            item.description   = XmlUtil.getElementTextByTagName(product, "description");
            item.moduleID      = XmlUtil.getElementTextByTagName(product, "catalogue");

            items.add(item);
          }
        }
      }
    }

    return items.toArray(new ProductDbEntry[items.size()]);
  }

  @Override
  protected View getItemView(int index, ProductDbEntry data, View oldView, ListView listView)
  {
    // Reuses the row behind oldView when there is one, or asks the factory for a new
    // CatalogueListEntry.
    CatalogueListEntry item = m_ItemCache.get(oldView, m_ListItemFactory);
    item.setData(data, m_Currency);

    return item.getView();
  }

  @Override
  public View getHeaderView()
  {
    // The panel's outer layout serves as the list header, so the search bar and the no-results
    // label scroll with the results.
    return m_SearchPanel.uiMarginsLayout;
  }
}
