/*
 * Renders one service row: the title always, and a price only for leaves.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.common.list.ListItem;
import biz.talrolor.ui.widgets.View;

public final class ServiceListEntry extends UIServiceElement implements ListItem
{
	public void setData(Service entry)
	{
		if (entry == null)
			return;

		uiTitle.setText(entry.title);

		// Categories hide the price; a leaf priced above zero shows it, with PRICE_RANGE and a
		// space in front when priceRange is set. A leaf at 0 leaves the label as it was.
		if (entry.isCategory())
			uiPrice.setVisible(false);
		else if (entry.price > 0)
		{
			uiPrice.setText((entry.priceRange ? Strings.PRICE_RANGE + " " : "") + entry.price);
			uiPrice.setVisible(true);
		}
	}

	@Override
	public View getView()
	{
		return uiMarginsLayout;
	}
}
