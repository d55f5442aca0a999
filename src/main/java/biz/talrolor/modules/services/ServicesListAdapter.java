/*
 * Supplies the rows of one services list. It fetches the entries whose parent is the given
 * category once, at construction, and binds each entry to a list row by its index.
 */
package biz.talrolor.modules.services;

import biz.talrolor.common.list.StandardListViewAdapter;

import java.util.List;

/**
 * Services list adapter.
 */
public final class ServicesListAdapter extends StandardListViewAdapter<ServicesListEntry> {

	private final List<ServicesDbEntry> m_Items;

	/**
	 * Constructor for services list adapter.
	 * 
	 * @param data
	 * @param categoryId
	 */
	public ServicesListAdapter(ServicesDataModel data, long categoryId) {
		super(ServicesListEntry.class);
		m_Items = data.getItemsForCategory(categoryId);
	}

	@Override
	protected void initListItem(final int index, final ServicesListEntry listItem) {
		listItem.setData(m_Items.get(index));
	}

	/**
	 * Uses the same index order as initListItem, so a clicked row's index maps back to the entry
	 * it displays.
	 */
	public ServicesDbEntry getServicesDbEntry(final int index) {
		return m_Items.get(index);
	}

	@Override
	public int numItems() {
		return m_Items.size();
	}
}
