/*
 * Renders one time slot as a list row showing its start time, and exposes the margins layout as
 * the row's view.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.list.ListItem;
import biz.talrolor.ui.widgets.View;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeSelectionListEntry extends UITimeSelectionElement implements ListItem {

	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

	/**
	 * timeFrom is taken as epoch milliseconds, so a slot starting at 14:05 local time shows
	 * "14:05".
	 */
	public void setData(Slot slot) {
		uiTitle.setText(TIME_FORMAT.format(new Date(slot.timeFrom)));
	}

	@Override
	public View getView() {
		return uiMarginsLayout;
	}

}
