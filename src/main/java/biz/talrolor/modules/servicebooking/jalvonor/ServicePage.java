/*
 * Second booking step: it lists one level of the service tree, and a click moves one step further
 * in. A category opens a nested ServicePage when it has children, and an active service opens
 * ResourcePage when at least one resource is returned for it. Inactive services and empty results
 * only show a message box, and the user stays on this page.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.servicebooking.Instance;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

import java.util.List;

public final class ServicePage extends UIBookingList implements ModulePage
{
    public ServicePage( final BookingDataModel model, final Instance module, final String salonID, final String categoryID )
    {
        Theme.apply( uiTitleBar );

        uiStep.setText( Strings.STEP_2 );
        uiStepName.setText( Strings.CHOOSE_SERVICE );

        final ServiceListAdapter adapter = new ServiceListAdapter( model, salonID, categoryID );
        uiListView.setAdapter( adapter );

        uiListView.clickListeners().addStrongListener( new ClickListener()
        {
            @Override
            public void onClicked( View source, Object elementUserData )
            {
                int pos = (Integer) elementUserData;
                ServiceDbEntry service = adapter.getServiceDbEntry( pos );

                if( service.isCategory() )
                {
                    // Children are looked up by the category's numeric ID as a string, the same
                    // key the nested page gets; serviceID 7 gives "7". This query only decides
                    // whether to push, and the nested page's adapter queries again.
                    List<ServiceDbEntry> subcategories = model.getServices( salonID, Long.toString( service.serviceID ) );
                    if( !subcategories.isEmpty() )
                        module.pageStack.push( new ServicePage( model, module, salonID, Long.toString( service.serviceID ) ) );
                    else
                        showMessage( Strings.NO_FREE_SLOTS );
                }
                else
                {
                    // An inactive service stops here, before any resources are queried.
                    if( !service.active )
                    {
                        showMessage( Strings.SERVICE_NOT_AVAILABLE );
                        return;
                    }

                    // Fetched only to test for emptiness; ResourcePage loads the resources again
                    // through its own adapter.
                    List<ResourceDbEntry> resources = model.getResourcesForService( salonID, service.serviceID );
                    if( !resources.isEmpty() )
                        module.pageStack.push( new ResourcePage( model, module, salonID, service.serviceID ) );
                    else
                        showMessage( Strings.NO_FREE_SLOTS );
                }
            }
        } );
    }


    /**
     * Builds a message box with an OK button and shows it.
     */
    private void showMessage( String message )
    {
        MessageBox dialog = Dialogs.createMessageBox( message, Dialog.OK );
        dialog.show();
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
