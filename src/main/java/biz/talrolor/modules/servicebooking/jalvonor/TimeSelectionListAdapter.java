/*
 * Fills a list view from an array of Slot values, one TimeSelectionListEntry per slot, matched by
 * index.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.list.StandardListViewAdapter;

public class TimeSelectionListAdapter extends StandardListViewAdapter<TimeSelectionListEntry> {

	/**
	 * Must be assigned before the list asks for its size, since both methods read it directly.
	 */
	public Slot[] currentSlots;

	public TimeSelectionListAdapter() {
		super(TimeSelectionListEntry.class);
	}

	@Override
	protected void initListItem(int itemIndex, TimeSelectionListEntry listItem) {
		listItem.setData(currentSlots[itemIndex]);
	}

	@Override
	public int numItems() {
		return currentSlots.length;
	}

}
