/*
 * Empty default callbacks for data-model events, so subclasses override only what they need; end
 * callbacks receive a null error on success.
 */
package biz.talrolor.util;

public abstract class DataModelListener {
    public void onDataChanged(AbstractDataModel dataModel) {}
    public void onBeginRefresh(AbstractDataModel dataModel) {}
    public void onEndRefresh(AbstractDataModel dataModel, Throwable error) {}
    public void onBeginDownloadPage(AbstractDataModel dataModel) {}
    public void onEndDownloadPage(AbstractDataModel dataModel, Throwable error) {}
}
