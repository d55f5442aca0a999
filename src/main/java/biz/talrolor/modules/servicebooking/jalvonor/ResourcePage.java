/*
 * Third booking step: it lists the resources for the chosen salon and service, and a click pushes
 * a TimeSelectionPage for the picked resource. The "any resource" row is passed on as id -1
 * instead of a real resource ID.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.servicebooking.Instance;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

public final class ResourcePage extends UIBookingList implements ModulePage
{
    public ResourcePage( final BookingDataModel model, final Instance module, final String salonID, final long serviceID )
    {
        Theme.apply( uiTitleBar );

        uiStep.setText( Strings.STEP_3 );
        uiStepName.setText( Strings.CHOOSE_STYLIST );

        final ResourceListAdapter adapter = new ResourceListAdapter( model, salonID, serviceID );
        uiListView.setAdapter( adapter );

        uiListView.clickListeners().addStrongListener( new ClickListener()
        {
            @Override
            public void onClicked( View source, Object elementUserData )
            {
                // The user data is cast to Integer as the row position; anything else throws on
                // the cast or on unboxing null.
                int pos = (Integer) elementUserData;

                ResourceDbEntry resource = adapter.getResourceDbEntry( pos );
                long id = resource.resourceID;
                // Long.MAX_VALUE comes only from the ANY_RESOURCE row in ResourceListAdapter.
                if( id == Long.MAX_VALUE )
                    id = -1;
                module.pageStack.push( new TimeSelectionPage( model, module, id, salonID, serviceID ) );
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
