/*
 * Renders one salon row; setData writes the title and a location line, such as "A  B, C" for
 * country A, city B and address C.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.common.list.ListItem;
import biz.talrolor.ui.widgets.View;

public class SalonListEntry extends UISalonElement implements ListItem
{
	@Override
	public View getView()
	{
		return uiMarginsLayout;
	}

	public void setData(Salon entry)
	{
		uiTitle.setText(entry.title);
		uiAddress.setText(entry.country + "  " + entry.city + ", " + entry.address);
	}
}
