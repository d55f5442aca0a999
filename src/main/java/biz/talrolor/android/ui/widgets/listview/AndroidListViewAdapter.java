package biz.talrolor.android.ui.widgets.listview;

import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import biz.talrolor.android.ui.widgets.AndroidView;
import biz.talrolor.ui.widgets.ListViewAdapter;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.AbstractDataModel;
import biz.talrolor.util.DataModelListener;

/**
 * Bridges a ListViewAdapter to Android's BaseAdapter; data-model adapters have their item count
 * cached.
 */
public class AndroidListViewAdapter extends BaseAdapter
{
  private final ListViewAdapter m_Adapter;
  private final DataModelListener m_DataModelListener;
  private final boolean m_AdapterIsDataModel;
  private boolean m_DataChanged;
  private int m_CachedNumItems;


  public AndroidListViewAdapter (final ListViewAdapter adapter) {
    m_Adapter = adapter;
    m_DataChanged = true;
    m_CachedNumItems = 0;
    m_DataModelListener = new DataModelListener () {
      @Override
      public void onDataChanged (AbstractDataModel dataModel) {
        // The listener only marks the cache as stale; the count is read again on the next getCount
        // call.
        m_DataChanged = true;
      }
    };

    m_AdapterIsDataModel = m_Adapter instanceof AbstractDataModel;
    if (m_AdapterIsDataModel) {
      ((AbstractDataModel)m_Adapter).addWeakListener (m_DataModelListener);
    }
  }


  @Override
  public int getCount () {
    int result = 0;
    if (m_Adapter != null) {
      if (!m_AdapterIsDataModel) {
        // This is not a data model, just return the current item count
        result = m_Adapter.numItems ();
      }
      else {
        // Check if the data was changed
        if (m_DataChanged) {
          // Update the cached number of items from the data model
          m_CachedNumItems = m_Adapter.numItems ();
          // Reset the data changed flag
          m_DataChanged = false;
        }
        // For a data model the count changes only after a change notice, so the list sees one
        // stable count between notices.
        result = m_CachedNumItems;
      }
    }

    return result;
  }


  @Override
  public Object getItem (int position) {
    return null;
  }


  @Override
  public long getItemId (int position) {
    return position;
  }


  @Override
  public boolean isEnabled (int position) {
    return m_Adapter.isItemEnabled (position);
  }


  @Override
  public boolean areAllItemsEnabled () {
    // Returning false makes the list call isEnabled for each position.
    return false;
  }


  @Override
  public android.view.View getView (int position, android.view.View convertView, ViewGroup parent) {
    final AndroidView oldView = (convertView != null ? AndroidView.fromNativeView (convertView) : null);
    final biz.talrolor.ui.widgets.ListView listView = (biz.talrolor.ui.widgets.ListView)AndroidView.fromNativeView (parent);

    // The recycled view is handed back to the adapter, which may reuse it or return a new view.
    final View newView = m_Adapter.getItem (position, oldView, listView);
    final android.view.View result = (android.view.View)newView.nativeView ();

    // Always give the item we get from the adapter width-params of MATCH_PARENT to make them fill the listview
    // width, and height-params of WRAP_CONTENT so items may expand heightwise to fit their content.
    result.setLayoutParams (new AbsListView.LayoutParams (AbsListView.LayoutParams.MATCH_PARENT,
                                                          AbsListView.LayoutParams.WRAP_CONTENT));

    return result;
  }


  public boolean endReached () {
    return (m_AdapterIsDataModel && ((AbstractDataModel)m_Adapter).endReached ());
  }
}
