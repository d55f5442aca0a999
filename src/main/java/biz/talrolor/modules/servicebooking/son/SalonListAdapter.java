/*
 * Feeds the salon list view: each row index maps to the same index in the salon list, which
 * getSalon shares with click handling.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.common.Util;
import biz.talrolor.common.list.StandardListViewAdapter;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.View;

import java.util.List;

public class SalonListAdapter extends StandardListViewAdapter<SalonListEntry>
{
	/**
	 * Built once per adapter, so getHeaderView always returns the same layout.
	 */
	private final Layout m_ListHeader = Util.createLayoutWithThemeLogo();
	private final List<Salon> m_Items;

	public SalonListAdapter(List<Salon> salons)
	{
		super(SalonListEntry.class);
		// Holds the caller's list as given; its size drives numItems.
		m_Items = salons;
	}

	@Override
	public View getHeaderView()
	{
		return m_ListHeader;
	}

	@Override
	public int numItems()
	{
		return m_Items.size();
	}

	@Override
	protected void initListItem(int index, SalonListEntry item)
	{
		item.setData(m_Items.get(index));
	}

	public Salon getSalon(int index)
	{
		return m_Items.get(index);
	}
}
