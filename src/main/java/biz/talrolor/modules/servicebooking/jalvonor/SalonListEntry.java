/*
 * Row view for a salon: the title shows the name and the second line shows the country and address
 * joined by two spaces.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.list.ListItem;
import biz.talrolor.ui.widgets.View;

public class SalonListEntry extends UISalonElement implements ListItem
{
    @Override
    public View getView()
    {
        return uiMarginsLayout;
    }


    public void setData( SalonDbEntry salon )
    {
        uiTitle.setText( salon.name );
        uiAddress.setText( salon.country + "  " + salon.address );
    }
}
