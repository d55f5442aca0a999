package biz.talrolor.modules.services;

import biz.talrolor.common.list.ListItem;
import biz.talrolor.ui.widgets.View;

/**
 * Individual service list entry.
 */
public final class ServicesListEntry extends UIServiceElement implements ListItem {
	/** Set data for list entry. */
	public void setData(final ServicesDbEntry data) {
		// A null entry leaves the label showing its previous text.
		if (data != null) {
			uiTitle.setText(data.name);
		}
	}

	@Override
	public View getView() {
		// The outer margins layout is returned so the row keeps its white padded frame.
		return uiMarginsLayout;
	}

}
