/*
 * List adapter without a database. For each position it fetches the row item tied to the recycled
 * view, or builds one reflectively from the item class. It then lets the subclass fill the item
 * through initListItem and hands back the item's view.
 */
package biz.talrolor.common.list;

import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.AbstractListViewAdapter;

public abstract class StandardListViewAdapter<ITEM extends ListItem>
extends AbstractListViewAdapter
{
	private final ListItemCache<ITEM> m_ItemCache = new ListItemCache<ITEM>();
	private final Class<ITEM> m_Class;



	public StandardListViewAdapter(Class<ITEM> itemViewClass)
	{
		m_Class = itemViewClass;
	}

	/**
	 * Called for every row request, including reused items, so it must set every field the row
	 * shows.
	 */
	protected abstract void initListItem(int i, ITEM item);

	@Override
	public final View getItem(int i, View reuseView, ListView listView)
	{
		// A fresh factory is passed on each call, but it is used only when the cache has no item
		// for reuseView. Creation errors become RuntimeExceptions.
		ITEM item = m_ItemCache.get(reuseView,
		                            new ListItemFactory<ITEM>()
		                            {
		                              @Override
		                              public final ITEM createListItem()
		                              {
		                                ITEM item;

		                                try
		                                {
		                                  item = m_Class.newInstance();
		                                }
		                                catch (InstantiationException e)
		                                {
		                                  throw new RuntimeException("Unable to create instance of class '"+m_Class.getName()+"'.", e);
		                                }
		                                catch (IllegalAccessException e)
		                                {
		                                  throw new RuntimeException("Unable to create instance of class '"+m_Class.getName()+"'.", e);
		                                }

		                                return item;
		                              }
		                            });
		initListItem(i, item);
		return item.getView();
	}

}
