package biz.talrolor.util;

import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;

/**
 * Base for models that fill themselves from a network source, either in one download or page by
 * page, and report progress to registered DataModelListeners. A refresh and a page download are
 * tracked separately, and a refresh always takes priority over paging.
 */
public abstract class AbstractDataModel extends ListenerList<DataModelListener>
{
    /**
     * Paging behavior marker. If pageSize() is EVERYTHING, the whole data source
     * is downloaded at once by reload().
     */
    public static final int EVERYTHING = -1;

    /**
     * Size of each "page", ie. how many items are downloaded at once from the server.
     */
    private int m_PageSize = -1;

    /**
     * Number of items downloaded so far. The value will be reset to zero when
     * reload() is called. If page size is != EVERYTHING, reload() will try to
     * reload all items downloaded so far in order to reduce the amount of
     * reload calls.
     */
    private int m_ItemsDownloaded = 0;

    /**
     * If this value is true, further page downloads will not be issued.
     * The value is automatically updated when parseData() returns zero
     * results or less results than requested.
     */
    private boolean m_EndReached = false;

    /**
     * Network request for current refresh action, or null if not refreshing.
     */
    private NetworkRequest m_CurrentRefreshRequest;

    /**
     * Network request for paging download action, or null if not paging.
     */
    private NetworkRequest m_PageDownloadRequest;

    /**
     * If true, the page download request should be ignored.
     */
    private boolean m_PageDownloadRequestAborted;

    /**
     * Gets the currently set page size.
     * @return Page size, or EVERYTHING.
     */
    public final int pageSize() {
        return m_PageSize;
    }

    /**
     * Sets a new page size. Call reload() to
     * make the new value effective.
     * @param pageSize New page size.
     */
    public void setPageSize(int pageSize) {
        m_PageSize = pageSize;
    }

    /**
     * Gets the number of items that have been downloaded by counting
     * the return values of parseData() calls.
     * @return Nr. of items downloaded.
     */
    public final int itemsDownloaded() {
        return m_ItemsDownloaded;
    }

    /**
     * Gets a boolean indicating whether the last download request returned an
     * empty set of results, or whether the set of returned items was less than
     * requested.
     * @return true if end of model has been reached, false if not.
     */
    public final boolean endReached() {
        return m_EndReached;
    }

    /**
     * Clears all previously stored data, and (asynchronously) downloads data
     * from the beginning of the data source again.
     */
    public final void reload() {
        // Only one refresh at a time. A second reload() while one is running does nothing rather
        // than queueing another request.
        if(m_CurrentRefreshRequest == null) {
            // If some page is downloading, abort current download
            if(m_PageDownloadRequest != null) {
                // The flag is set before abort() so that a completion arriving for the old page
                // request is dropped instead of appending stale items after the storage was
                // cleared.
                m_PageDownloadRequestAborted = true;
                m_PageDownloadRequest.abort();
            }

            // Build URL for data source and append paging parameters
            HttpRequestParams args = new HttpRequestParams();
            int pageSize;
            // A reload re-requests as many items as were already shown, so that the list keeps its
            // length in one request. For example, with a page size of 20 and 60 items downloaded,
            // the first request asks for 60 items from index 0.
            if(m_PageSize != EVERYTHING && m_ItemsDownloaded >= m_PageSize)
                pageSize = m_ItemsDownloaded;
            else
                pageSize = m_PageSize;
            // getURL() runs before onBeginRefresh() and outside the try, so an exception thrown
            // here propagates to the caller and no begin or end event is sent.
            String url = getURL(args, 0, pageSize);

            // Dispatch event
            onBeginRefresh();

            // Storage is cleared and the counters are reset only after the begin event. Any
            // failure from here on is reported through onDataChanged() and onEndRefresh(), so
            // listeners always see a matching end event.
            try {
                // Clear model's storage
                clearStorage();
                m_EndReached = false;
                m_ItemsDownloaded = 0;

                // Request data asynchronously
                m_CurrentRefreshRequest = asyncDownload(url, args, new NetworkRequestListener() {
                    @Override
                    public void onCompleted(NetworkRequest request,
                            byte[] data)
                    {
                        Throwable error = null;

                        try {
                            int itemsDownloaded = parseData(data);
                            // A zero or negative count ends paging and leaves itemsDownloaded
                            // unchanged.
                            if(itemsDownloaded <= 0)
                                m_EndReached = true;
                            else {
                                // The count is compared with the configured page size, not with
                                // the enlarged reload size. For example, a reload of 60 items at a
                                // page size of 20 that returns 60 items does not mark the end.
                                if(m_PageSize == EVERYTHING || itemsDownloaded < pageSize())
                                    m_EndReached = true;
                                m_ItemsDownloaded += itemsDownloaded;
                            }
                            onDataChanged();
                        }
                        catch(Throwable e) {
                            error = e;
                        }

                        // Dispatch refresh end event
                        m_CurrentRefreshRequest = null;
                        onEndRefresh(error);
                    }

                    @Override
                    public void onFailed(NetworkRequest request,
                            Throwable exception)
                    {
                        m_CurrentRefreshRequest = null;
                        // Data-changed is fired on failure as well, because clearStorage() already
                        // reset the counters and the view must reflect that.
                        onDataChanged();

                        // Dispatch refresh end event
                        onEndRefresh(exception);
                    }

                    @Override
                    public void onAborted(NetworkRequest request) {
                        m_CurrentRefreshRequest = null;
                        onDataChanged();

                        // Dispatch refresh end event
                        onEndRefresh(new RuntimeException("Network operation has been aborted."));
                    }
                });
            }
            catch(Throwable error) {
                onDataChanged();
                onEndRefresh(error);
            }
        }
    }

    /**
     * Requests another page of data from the server, and appends it to the current
     * buffer of data. If page size is EVERYTHING, nothing will happen. If a network
     * download is currently active, this method will return immediately.
     */
    public void downloadNext() {
        // Paging is refused while a refresh or another page is running, and after the end has been
        // reached. With EVERYTHING, the first completed reload always sets m_EndReached, so paging
        // stops.
        if(m_CurrentRefreshRequest == null && m_PageDownloadRequest == null
                && !m_EndReached)
        {
            // Build URL for data source and append paging parameters
            HttpRequestParams args = new HttpRequestParams();
            // The next page starts at the count of items already downloaded, for example at index
            // 40 with two pages of 20 already loaded.
            String url = getURL(args, m_ItemsDownloaded, m_PageSize);

            // Dispatch paging beginning event
            onBeginDownloadPage();

            // Unlike reload(), storage is not cleared. The parsed items are appended to the
            // existing ones.
            try {
                // A new page request must not be ignored
                m_PageDownloadRequestAborted = false;

                // Request data asynchronously
                m_PageDownloadRequest = asyncDownload(url, args, new NetworkRequestListener() {
                    @Override
                    public void onCompleted(NetworkRequest request,
                            byte[] data)
                    {
                        Throwable error = null;

                        // Check if download attempt to be ignored
                        if(m_PageDownloadRequestAborted) {
                            // A completion of a page that reload() aborted is discarded, and no
                            // end-of-page event is sent for it.
                            m_PageDownloadRequest = null;
                            return;
                        }

                        // Parse downloaded data
                        try {
                            int itemsDownloaded = parseData(data);
                            if(itemsDownloaded <= 0)
                                m_EndReached = true;
                            else {
                                if(m_PageSize == EVERYTHING || itemsDownloaded < pageSize())
                                    m_EndReached = true;
                                m_ItemsDownloaded += itemsDownloaded;
                            }
                            onDataChanged();
                        }
                        catch(Throwable e) {
                            error = e;
                        }

                        // Dispatch paging end event
                        m_PageDownloadRequest = null;
                        onEndDownloadPage(error);
                    }

                    @Override
                    public void onFailed(NetworkRequest request,
                            Throwable exception)
                    {
                        // No onDataChanged() here, because a failed page leaves the stored data
                        // untouched.
                        m_PageDownloadRequest = null;

                        // Dispatch paging end event
                        onEndDownloadPage(exception);
                    }

                    @Override
                    public void onAborted(NetworkRequest request) {
                        m_PageDownloadRequest = null;

                        // Dispatch paging end event
                        onEndDownloadPage(new RuntimeException("Network operation has been aborted."));
                    }
                });
            }
            catch(Throwable error) {
                // Dispatch paging end event
                onEndDownloadPage(error);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////

    /**
     * Builds the URL of the data source, and appends query parameters to
     * the given request parameters.
     * @param args Ready initialized HTTP request parameters.
     * @param firstItem Index of first item.
     * @param max Maximum nr. of items.
     * @return URL string.
     */
    protected abstract String getURL(HttpRequestParams args,
            final int firstItem, final int max);

    /**
     * Clears the model's internal buffer and dispose all data. */
    protected abstract void clearStorage();

    /**
     * Parses the given data and adds them to the model's data buffers.
     * @param data Raw downloaded data.
     * @return Nr. of parsed items.
     */
    protected abstract int parseData(byte data[]);

    /**
     * Performs the downloading of data from the given URI.
     * @param uri Uri to download from.
     * @param args Ready initialized HTTP request parameters.
     * @param listener Network request listener.
     */
    protected NetworkRequest asyncDownload(String uri,
            HttpRequestParams args,
            NetworkRequestListener listener)
    {
        // Protected so that subclasses can replace the transport, for example with another
        // download mechanism.
        return Network.asyncDownload(uri, args, listener);
    }

    /////////////////////////////////////////////////////////////////////////

    /**
     * Called after data changes. Notifies all registered listeners.
     */
    protected void onDataChanged() {
        // Iteration covers weak and then strong listeners through ListenerList.iterator().
        for(DataModelListener listener : this) {
            listener.onDataChanged(this);
        }
    }

    protected void onBeginRefresh() {
        for(DataModelListener listener : this) {
            listener.onBeginRefresh(this);
        }
    }

    protected void onEndRefresh(Throwable error) {
        for(DataModelListener listener : this) {
            listener.onEndRefresh(this, error);
        }
    }

    protected void onBeginDownloadPage() {
        for(DataModelListener listener : this) {
            listener.onBeginDownloadPage(this);
        }
    }

    protected void onEndDownloadPage(Throwable error) {
        for(DataModelListener listener : this) {
            listener.onEndDownloadPage(this, error);
        }
    }
}
