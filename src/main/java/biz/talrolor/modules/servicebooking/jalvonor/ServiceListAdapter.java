/*
 * Lists the services and categories under one category of a salon, skipping a level when that
 * level holds exactly one category.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.list.StandardListViewAdapter;

import java.util.List;

public final class ServiceListAdapter extends StandardListViewAdapter<ServiceListEntry>
{
    private final List<ServiceDbEntry> m_Items;

    public ServiceListAdapter( BookingDataModel dataModel, String salonID, String categoryID )
    {
        super( ServiceListEntry.class );
        // Only one level is skipped: a lone category with serviceID 12 leads to
        // getServices(salonID, "12"), and that result is used as it is even if it is again a
        // single category.
        List<ServiceDbEntry> categories = dataModel.getServices( salonID, categoryID );
        // A lone category is expanded directly into its own entries
        if( categories.size() == 1 && categories.get( 0 ).isCategory() )
            m_Items = dataModel.getServices( salonID, Long.toString( categories.get( 0 ).serviceID ) );
        else
            m_Items = categories;
    }


    @Override
    protected void initListItem( int pos, ServiceListEntry bufferedItem )
    {
        bufferedItem.setData( m_Items.get( pos ) );
    }


    public ServiceDbEntry getServiceDbEntry( int pos )
    {
        return m_Items.get( pos );
    }


    @Override
    public int numItems()
    {
        return m_Items.size();
    }
}
