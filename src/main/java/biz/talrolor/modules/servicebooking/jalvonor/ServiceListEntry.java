/*
 * Row view for a service or category that shows its name and, only for a service with a non-blank
 * price, the price followed by the currency.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.list.ListItem;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

public final class ServiceListEntry extends UIServiceElement implements ListItem
{
    public void setData( ServiceDbEntry service )
    {
        uiTitle.setText( service.name );
        if ( Util.isEmptyOrWhitespace( service.price ) || service.isCategory() )
        {
            // Visibility is set on both branches, so a row filled again for another entry does not
            // keep the previous state.
            uiPrice.setVisible( false );
        }
        else
        {
            uiPrice.setVisible( true );
            uiPrice.setText( service.price + " " + service.currency );
        }
    }

    @Override
    public View getView()
    {
        return uiMarginsLayout;
    }
}
