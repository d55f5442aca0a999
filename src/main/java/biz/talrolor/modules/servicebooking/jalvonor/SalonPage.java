/*
 * First booking step: it lists the salons, and a click pushes a ServicePage for the chosen salon.
 * The salon ID is passed both as the salon and as the starting category ID, so the first service
 * query uses that same string as its category key.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.servicebooking.Instance;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

public class SalonPage extends UIBookingList implements ModulePage
{
    public SalonPage( final BookingDataModel dataModel, final Instance bookingModule )
    {
        Theme.apply( uiMain, uiTitleBar );

        uiStep.setText( Strings.STEP_1 );
        uiStepName.setText( Strings.CHOOSE_SALON );

        final SalonListAdapter adapter = new SalonListAdapter( dataModel );
        uiListView.setAdapter( adapter );

        uiListView.clickListeners().addStrongListener( new ClickListener()
        {
            @Override
            public void onClicked( View source, Object elementUserData )
            {
                int pos = (Integer) elementUserData;
                // Position -1 is ignored rather than passed to getSalonDbEntry, which would throw
                // for it.
                if( pos != -1 )
                {
                    SalonDbEntry salon = adapter.getSalonDbEntry( pos );
                    bookingModule.pageStack.push( new ServicePage( dataModel, bookingModule, salon.salonID, salon.salonID ) );
                }
            }
        } );
    }


    @Override
    public TitleBar titleBar()
    {
        return uiTitleBar;
    }


    @Override
    public View rootView()
    {
        return uiMain;
    }
}
