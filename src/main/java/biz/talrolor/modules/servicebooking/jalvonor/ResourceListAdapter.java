/*
 * Builds the list of resources offered for one service of one salon, ordered from highest to
 * lowest priority. When the salon has anyMode set, a synthetic "any resource" row is put at the
 * front. Rows are filled by position, so a clicked position indexes m_Items directly.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.list.StandardListViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ResourceListAdapter extends StandardListViewAdapter<ResourceListEntry>
{
    /**
     * Sentinel row whose resourceID of Long.MAX_VALUE marks "no particular resource"; ResourcePage
     * turns it into -1. One instance is shared by all adapters.
     */
    private static final ResourceDbEntry ANY_RESOURCE = new ResourceDbEntry( Long.MAX_VALUE, Strings.ANY_RESOURCE, "", "", 0, true );

    private final List<ResourceDbEntry> m_Items;


    public ResourceListAdapter( BookingDataModel dataModel, String salonID, long serviceID )
    {
        super( ResourceListEntry.class );
        List<ResourceDbEntry> resources = dataModel.getResourcesForService( salonID, serviceID );
        // Sorts the list object returned by the data model in place before its entries are copied
        // into m_Items.
        Collections.sort( resources, RESOURCE_COMPARATOR );

        m_Items = new ArrayList<>();
        // The sentinel goes first, so when it is enabled, position 0 means "any" and every real
        // resource shifts down by one.
        if ( dataModel.getSalon( salonID ).anyMode )
            m_Items.add( ANY_RESOURCE );
        m_Items.addAll( resources );
    }


    @Override
    protected void initListItem( int i, ResourceListEntry bufferedItem )
    {
        bufferedItem.setData( m_Items.get( i ) );
    }


    public ResourceDbEntry getResourceDbEntry( int pos )
    {
        return m_Items.get( pos );
    }


    @Override
    public int numItems()
    {
        return m_Items.size();
    }

    private static final Comparator<ResourceDbEntry> RESOURCE_COMPARATOR = new Comparator<ResourceDbEntry>()
    {
        @Override
        public int compare( ResourceDbEntry resource1, ResourceDbEntry resource2 )
        {
            long priority1 = resource1.priority;
            long priority2 = resource2.priority;
            // Higher priority sorts first: comparing priority 5 with 2 gives -1, so 5 comes before
            // 2, and equal priorities compare as 0.
            return priority2 < priority1 ? -1 : priority2 > priority1 ? 1 : 0;
        }
    };
}
