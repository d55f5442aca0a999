package biz.talrolor.util;

import biz.talrolor.db.Database;
import biz.talrolor.db.orm.DBTable;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.system.Log;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.ListViewAdapter;
import biz.talrolor.ui.widgets.View;

import java.util.ArrayList;

/**
 * Network loading data model implementation template, for list view containers.
 */
public abstract class AbstractListModel<OBJECT> extends AbstractDataModel implements ListViewAdapter
{
    /**
     * Associated list view.
     */
    private final ListView m_ListView;

    /**
     * DBTable object storage.
     */
    private final DBTable<OBJECT> m_DBTable;

    /**
     * Row ID list.
     */
    private final ArrayList<Long> m_Items;

    /**
     * If this value is true, the currently stored data will be clear as soon
     * as new data has to be stored.
     */
    private boolean m_ClearData;

    /**
     * If true, the loading indicator of the list view is displayed instead of
     * the refresh indicator while the initially requested data is downloaded.
     * This flag is automatically set to false as soon as the first reload ends.
     */
    private boolean m_FirstReload;

    /////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     * @param listView Associated list view container.
     * @param database DBTable database.
     * @param objectClass List view's object class.
     */
    public AbstractListModel(ListView listView, Database database, Class<OBJECT> objectClass) {
        // Creates the DBTable here; the other constructor then calls create() on it.
        this(listView, new DBTable<OBJECT>(database, objectClass));
    }

    /**
     * Constructor.
     * @param listView Associated list view container.
     * @param dbTable DBTable table to use.
     */
    public AbstractListModel(ListView listView, DBTable<OBJECT> dbTable) {
        // Initialize members
        m_ListView = listView;
        // Pull-to-refresh is always available. The footer stays off until a page size other than
        // EVERYTHING is set.
        m_ListView.setOverscrollHeaderEnabled(true);
        m_ListView.setOverscrollFooterEnabled(false);
        m_DBTable = dbTable;
        // Makes sure the backing table exists before the first insert or select.
        m_DBTable.create();
        m_Items = new ArrayList<Long>();

        // State
        m_ClearData = false;
        m_FirstReload = true;
    }

    /////////////////////////////////////////////////////////////////////////

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public Image getOverscrollHeaderImage() {
        return null;
    }

    @Override
    public final void setPageSize(int pageSize) {
        // The footer is offered only when paging is in effect.
        super.setPageSize(pageSize);

        // Enable/disable footer depending on existance of page size
        m_ListView.setOverscrollFooterEnabled(pageSize() != EVERYTHING);
    }

    /////////////////////////////////////////////////////////////////////////

    @Override
    protected final void clearStorage() {
        // Reset state (footer visibility, stored data)
        m_ListView.setOverscrollFooterEnabled(pageSize() != EVERYTHING);
        // Clearing is deferred until the next parseData(), so the old rows stay visible while a
        // refresh is in flight and after it fails.
        m_ClearData = true;
    }

    @Override
    protected final int parseData(byte[] data) {
        int itemCount = 0;

        // Clear data if requested
        if(m_ClearData) {
            // The flag is reset first, so only the first successful parse after a reload drops the
            // old rows and the table.
            m_ClearData = false;
            m_Items.clear();
            m_DBTable.drop();
            m_DBTable.create();
        }

        // Get item list from downloaded data, determine number of items, and
        // reserve room for the new row IDs
        final OBJECT items[] = parseNetworkData(data);
        // A null array from parseNetworkData() counts as zero items, which ends paging.
        if(items != null)
            itemCount = items.length;
        if(itemCount > 0) {
            int oldSize = m_Items.size();
            m_Items.ensureCapacity(oldSize + itemCount);

            // Store items in DBTable
            m_DBTable.database.transaction(new Runnable() {
                @Override
                public void run() {
                    for(OBJECT object : items)
                        m_Items.add(m_DBTable.insert(object));
                }
            });
        }

        return itemCount;
    }

    /////////////////////////////////////////////////////////////////////////

    @Override
    public final int numItems() {
        // The row count is the model's download counter, not m_Items.size(), so both have to be
        // kept in step.
        return itemsDownloaded();
    }

    @Override
    public final View getItem(int row, View convertView,
            ListView owner)
    {
        // Get user-owned view
        OBJECT object = m_DBTable.select(m_Items.get(row));
        return getItemView(row, object, convertView, owner);
    }

    @Override
    public void onRefreshRequested() {
        // Pull-to-refresh is a full reload(), which replaces all stored rows.
        AbstractListModel.this.reload();
    }

    @Override
    public final void onNextPageRequested() {
        AbstractListModel.this.downloadNext();
    }

    public final OBJECT getStoredItemData(int row) {
        return m_DBTable.select(m_Items.get(row));
    }

    @Override
    public boolean isItemEnabled(int row) {
        return true;
    }

    /////////////////////////////////////////////////////////////////////////

    @Override
    protected final void onDataChanged() {
        // Listeners are notified before the list view redraws.
        super.onDataChanged();

        // Update list view
        m_ListView.update();

        // Display footer
        m_ListView.setOverscrollFooterEnabled(pageSize() != EVERYTHING && !endReached());
    }

    @Override
    protected final void onBeginRefresh() {
        // Show progress indicator
        if(m_FirstReload)
            m_ListView.setLoadingIndicatorVisible(true);
        else
            m_ListView.setRefreshIndicatorVisible(true);

        // Dispatch to listeners
        super.onBeginRefresh();
    }

    @Override
    protected final void onEndRefresh(Throwable error) {
        // Hide progress indicator
        if(!m_FirstReload)
            m_ListView.setRefreshIndicatorVisible(false);
        else {
            m_ListView.setLoadingIndicatorVisible(false);
            // Cleared after the first reload ends, whatever the outcome, so every later reload
            // uses the refresh indicator.
            m_FirstReload = false;
        }

        // Handle error
        if(error != null) {
            // Errors are logged and shown to the user before the listeners receive them.
            Log.error(getClass().getName(), "Error downloading page.", error);
            onError(error);
        }

        // Dispatch to listeners
        super.onEndRefresh(error);
    }

    @Override
    protected final void onBeginDownloadPage() {
        // Show progress indicator
        m_ListView.setNextPageIndicatorVisible(true);

        // Dispatch to listeners
        super.onBeginDownloadPage();
    }

    @Override
    protected final void onEndDownloadPage(Throwable error) {
        // Hide progress indicator
        m_ListView.setNextPageIndicatorVisible(false);

        // Handle error
        if(error != null) {
            Log.error(getClass().getName(), "Error downloading page.", error);
            onError(error);
        }

        // Dispatch to listeners
        super.onEndDownloadPage(error);
    }

    /////////////////////////////////////////////////////////////////////////

    @Override
    public String getOverscrollHeaderPullDownText() {
        return Strings.PULL_DOWN_TO_REFRESH;
    }

    @Override
    public String getOverscrollHeaderReleaseText() {
        return Strings.RELEASE_TO_REFRESH;
    }

    @Override
    public String getOverscrollHeaderRefreshText() {
        return Strings.REFRESHING;
    }

    @Override
    public String getOverscrollFooterText() {
        return Strings.NEXTPAGE;
    }

    @Override
    public String getOverscrollFooterRefreshText() {
        return Strings.REFRESHING;
    }

    /////////////////////////////////////////////////////////////////////////

    /**
     * Builds and returns the list item widget, using the given parameters and/or
     * by using user-defined member variables.
     * The list view's adapter mechanism will automatically re-use certain view
     * widgets by passing them to this method in the convertView parameter.
     * @param index Adapter index.
     * @param row Object retrieved from DBTable for current index.
     * @param convertView "Reusable" widget from previous calls, or null if none
     * available.
     * @param owner Calling view.
     * @return The list view item view widget.
     */
    protected abstract View getItemView(int index, OBJECT row, View convertView,
            ListView owner);

    @Override
    protected abstract String getURL(HttpRequestParams args,
            final int firstItem, final int max);

    /**
     * Parses the given data.
     * @param data Data to parse.
     * @return List of parsed items.
     */
    protected abstract OBJECT[] parseNetworkData(byte data[]);

    /**
     * Shows an error message. Will be called when a network error occurs during
     * the current request.
     * @param error Error cause.
     */
    protected void onError(Throwable error) {
        // The default reaction is a modal message box. Override it to change how errors are
        // reported.
        MessageBox messageBox = Dialogs.createMessageBox(Strings.ERROR,
                Strings.ABSTRACT_MODEL_ERROR_MESSAGE,
                new String[] { Strings.OK });
        messageBox.show();
    }
}
