/*
 * Pages one category's products from the server into a list view. The child subcategories come
 * first, with an optional logo header row at index 0. The base class receives a DB table whose
 * name joins the parent ID and the app ID, calls getURL for each page of 20, and passes the
 * returned bytes to parseNetworkData. On the first page only, parsing puts a blank placeholder for
 * the header and one entry per child category ahead of the products. getItemView and isItemEnabled
 * treat index 0 as the header whenever one exists, and a refresh reloads the categories before
 * reloading the list.
 */
package biz.talrolor.modules.catalogue;

import biz.talrolor.common.Application;
import biz.talrolor.common.Util;
import biz.talrolor.common.list.ListItemCache;
import biz.talrolor.common.list.ListItemFactory;
import biz.talrolor.common.list.StandardListModelBase;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.catalogue.CatalogueDbEntry;
import biz.talrolor.common.modules.catalogue.CatalogueListEntry;
import biz.talrolor.common.modules.catalogue.ProductDbEntry;
import biz.talrolor.db.DB;
import biz.talrolor.db.orm.DBTable;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.system.Log;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CatalogueListModel extends StandardListModelBase<ProductDbEntry> {
    private static final int PAGE_SIZE = 20;
    /**
     * One factory shared by every model; each entry it creates draws on the catalogue module's
     * image resources.
     */
    private static final ListItemFactory<CatalogueListEntry> LIST_ITEM_FACTORY =
            new ListItemFactory<CatalogueListEntry>() {
                @Override
                public final CatalogueListEntry createListItem() {
                    return new CatalogueListEntry(Instance.images);
                }
            };

    private final String m_Currency;
    private final long m_ParentID;
    private final CategoriesDataModel m_CategoriesDataModel;
    private final ListItemCache<CatalogueListEntry> m_ItemCache;
    /**
     * Not final: onRefreshRequested replaces it with freshly loaded children before reloading.
     */
    private CatalogueDbEntry[] m_ChildCategories;
    /**
     * Null when no logo is wanted; when set, index 0 of the list is a header row, not a product.
     */
    private final Layout m_ListHeader;

    public CatalogueListModel(final long parentID,
                              final ListView listView,
                              final CategoriesDataModel dataModel,
                              final String currency,
                              final Image concreteLogo,
                              final boolean logoNeeded) {
        // For parent 5 and app ID "abc" the table name is the entry class name followed by
        // "5_abc", giving each category its own table.
        super(listView, new DBTable<>(DB.getMain(), ProductDbEntry.class,
                    ProductDbEntry.class.getName() + parentID + "_" + Application.appID()));

        m_Currency = currency;
        m_ParentID = parentID;
        m_CategoriesDataModel = dataModel;
        m_ItemCache = new ListItemCache<>();
        // Read synchronously from the local categories table, so children appear only if
        // categories were loaded earlier, as Instance.init does before creating the first page.
        m_ChildCategories = dataModel.getItems(parentID);
        // A module logo takes precedence over the theme logo, and neither is used when logoNeeded
        // is false.
        m_ListHeader = logoNeeded
                ? (concreteLogo != null ? Util.createLayoutWithLogo(concreteLogo) : Util.createLayoutWithThemeLogo())
                : null;

        // The page size is set before reload so the first request already asks for 20 items.
        setPageSize(PAGE_SIZE);
        reload();
    }

    @Override
    protected String getURL(final HttpRequestParams outParams, final int offset, final int count) {
        outParams.addParam("app_id", Application.appID());
        outParams.addParam("categoryId", String.valueOf(m_ParentID));
        outParams.addParam("offset", String.valueOf(offset));
        outParams.addParam("limit", String.valueOf(count));
        return "cataloguem/getProductsXML";
    }

    @Override
    protected ProductDbEntry[] parseNetworkData(final byte[] data) {
        final Element element = XmlUtil.parseXML(data);
        // Data that does not parse yields null, not an empty array.
        if (element == null) {
            return null;
        } else {
            return parseXMLtoProductLists(XmlUtil.getElementByTagName(element, "products"));
        }
    }

    private ProductDbEntry[] parseXMLtoProductLists(final Element elements) {
        final List<ProductDbEntry> items = new ArrayList<>();
        // Zero items downloaded marks the first page, so the header and category rows are added
        // once, ahead of the first products.
        if (itemsDownloaded() == 0) {
            if (m_ListHeader != null)
                items.add(new ProductDbEntry());

            // Categories are copied into ProductDbEntry so they share the list; the copied
            // isProduct flag later decides whether a click opens a product or a subcategory.
            for (CatalogueDbEntry item : m_ChildCategories) {
                final ProductDbEntry it = new ProductDbEntry();
                it.elementID = item.elementID;
                it.isProduct = item.isProduct;
                it.name = item.name;
                it.parentID = item.parentID;
                it.pictureURL = item.pictureURL;

                items.add(it);
            }
        }
        // Only element children named "product" are read; text nodes such as whitespace are
        // skipped.
        for (Node node = elements.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                final Element element = (Element) node;
                if (element.getTagName().equals("product")) {
                    final ProductDbEntry item = new ProductDbEntry();
                    // A non-numeric id or categoryId makes Long.parseLong throw
                    // NumberFormatException out of the parse.
                    item.elementID = Long.parseLong(XmlUtil.getElementTextByTagName(element, "id"));
                    // Only the exact text "true" marks the item available; any other value leaves
                    // it unavailable.
                    item.isAvailable = XmlUtil.getElementTextByTagName(element, "availabile").equals("true");
                    item.parentID = Long.parseLong(XmlUtil.getElementTextByTagName(element, "categoryId"));
                    // Prices are kept in hundredths; "12.99" becomes 1299. The value is rounded to
                    // the nearest hundredth.
                    item.price = Math.round(Double.parseDouble(XmlUtil.getElementTextByTagName(element, "price")) * 100);
                    item.pictureURL = XmlUtil.getElementTextByTagName(element, "picture");
                    item.name = XmlUtil.getElementTextByTagName(element, "name");
                    item.description = XmlUtil.getElementTextByTagName(element, "description");

                    items.add(item);

                    // Each variant becomes its own row directly after its product, with its own
                    // id, name, price and availability, and with the product's category, picture
                    // and description.
                    final Element variants = XmlUtil.getElementByTagName(element, "variants");
                    if (variants != null) {
                        for (Node child = variants.getFirstChild(); child != null; child = child.getNextSibling()) {
                            if (child.getNodeType() == Node.ELEMENT_NODE) {
                                final Element childElement = (Element) child;
                                if (childElement.getTagName().equals("variant")) {
                                    final ProductDbEntry it = new ProductDbEntry();
                                    it.elementID = Long.parseLong(XmlUtil.getElementTextByTagName(childElement, "id"));
                                    it.isAvailable = XmlUtil.getElementTextByTagName(childElement, "availabile").equals("true");
                                    it.parentID = item.parentID;
                                    // Same hundredths rounding as the product price, so "4.5"
                                    // becomes 450.
                                    it.price = Math.round(Double.parseDouble(XmlUtil.getElementTextByTagName(childElement, "price")) * 100);
                                    it.pictureURL = item.pictureURL;
                                    it.name = XmlUtil.getElementTextByTagName(childElement, "name");
                                    it.description = item.description;

                                    items.add(it);
                                }
                            }
                        }
                    }
                }
            }
        }

        return items.toArray(new ProductDbEntry[items.size()]);
    }

    @Override
    protected View getItemView(final int index, final ProductDbEntry data, final View oldView, final ListView listView) {
        // The header view is returned as is, and oldView is not reused for it.
        if (index == 0 && m_ListHeader != null)
            return m_ListHeader;

        // Reuses the entry behind oldView when the cache has one; otherwise the factory builds a
        // new one.
        final CatalogueListEntry item = m_ItemCache.get(oldView, LIST_ITEM_FACTORY);
        item.setData(data, m_Currency);
        return item.getView();
    }

    @Override
    public boolean isItemEnabled(int index) {
        // Only the header row is disabled; with no header, every index returns true.
        return (index != 0 || m_ListHeader == null);
    }

    @Override
    public void onRefreshRequested() {
        // Asynchronous: on success the child categories are re-read and the list reloads; on
        // failure the list keeps its current rows and the error is logged.
        m_CategoriesDataModel.load(new ModuleInitStatus() {
            @Override
            protected void onSuccess() {
                m_ChildCategories = m_CategoriesDataModel.getItems(m_ParentID);
                reload();
            }

            @Override
            protected void onFailure(final Throwable t) {
                Log.error(getClass().getName(), "Error updating categories data model.", t);
            }
        });
    }

    /**
     * Lets the page ignore clicks on row 0 when that row is the header.
     */
    public boolean hasLogo() {
        return m_ListHeader != null;
    }
}
