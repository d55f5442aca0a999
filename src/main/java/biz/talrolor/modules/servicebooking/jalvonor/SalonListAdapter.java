/*
 * Lists the salons returned by the data model, in that order, below an optional header built from
 * the theme logo.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.Application;
import biz.talrolor.common.Util;
import biz.talrolor.common.list.StandardListViewAdapter;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.View;

import java.util.List;

public class SalonListAdapter extends StandardListViewAdapter<SalonListEntry>
{
    private final List<SalonDbEntry> m_Items;
    private final Layout m_ListHeader;


    public SalonListAdapter( BookingDataModel dataModel )
    {
        super( SalonListEntry.class );

        // For the app with exactly this ID, getHeaderView returns null; every other app gets the
        // theme logo layout.
        if ("42813".equals( Application.appID() ) ) {
            m_ListHeader = null;
        } else {
            m_ListHeader = Util.createLayoutWithThemeLogo();
        }

        m_Items = dataModel.getSalons();
    }


    @Override
    public View getHeaderView()
    {
        return m_ListHeader;
    }


    @Override
    public int numItems()
    {
        return m_Items.size();
    }


    @Override
    protected void initListItem( int pos, SalonListEntry bufferedItem )
    {
        bufferedItem.setData( m_Items.get( pos ) );
    }


    /**
     * Indexes m_Items directly, so any position outside the list, including -1, throws
     * IndexOutOfBoundsException.
     */
    public SalonDbEntry getSalonDbEntry( int pos )
    {
        return m_Items.get( pos );
    }
}
