/*
 * Maps each created row view back to its row object, so that a recycled view returns the item
 * already built for it.
 */
package biz.talrolor.common.list;

import biz.talrolor.ui.widgets.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class ListItemCache<ITEM extends ListItem>
{
	private final Map<View, ITEM> m_Map = new WeakHashMap<View, ITEM>();



	public ITEM get(View view, ListItemFactory<ITEM> itemFactory)
	{
		ITEM item = null;

		if (view != null)
		{
			item = m_Map.get(view);
		}

		// If the view is null or unknown, a new item is made and stored under its own view.
		if (item == null)
		{
			item = itemFactory.createListItem();
			m_Map.put(item.getView(), item);
		}

		return item;
	}

}
