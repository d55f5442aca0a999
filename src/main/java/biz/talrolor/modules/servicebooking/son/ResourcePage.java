/*
 * Third booking step: loads the salon's schedule for the chosen date and service and lists the
 * staff who can take it. Tapping a row opens a sheet of that person's free start times. Choosing
 * OK builds the full date-time string and pushes BookingPage. An empty result or a failed load
 * shows a message and pops this page.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.servicebooking.Instance;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.ActionSheets;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheet;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheetListener;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

import java.util.List;

public final class ResourcePage extends UIBookingList implements ModulePage
{
    /**
     * Constructor
     */
    public ResourcePage(final Instance module, final Salon salon, final Service service, final int sex, final String date)
    {
        Theme.apply(uiTitleBar);

        uiStep.setText(Strings.STEP_3);
        uiStepName.setText(Strings.CHOOSE_STYLIST);
        
        // The model is local; the listener reads it after completion because the completion data
        // is null.
        final ResourceDataModel model = new ResourceDataModel();
        // The spinner stays visible until one of the two callbacks runs.
        uiListView.setLoadingIndicatorVisible(true);
        model.load(salon.salonID, service, date, new NetworkRequestListener() {
            @Override public void onCompleted(NetworkRequest request, byte[] data)
            {
                uiListView.setLoadingIndicatorVisible(false);
                List<Resource> resources = model.getResources();
                // Empty means no resource both offers the service and has a slot where it fits.
                if(resources.isEmpty())
                {
                    Util.showMessageBox(Strings.NO_FREE_SLOTS);
                    module.pageStack.back();
                }else {
                    final ResourceListAdapter adapter = new ResourceListAdapter(resources);
                    uiListView.setAdapter(adapter);
                    // Added inside the completion callback, after the adapter is set.
                    uiListView.clickListeners().addStrongListener(new ClickListener() {
                        @Override public void onClicked(biz.talrolor.ui.widgets.View view, Object elementIndex)
                        {
                            // The list view passes the tapped row index as an Integer.
                            final int index = (Integer) elementIndex;
                            final Resource resource = adapter.getResource(index);
                            // Slots are recomputed for the tapped resource. The same array backs
                            // the sheet and the lookup below, so the sheet index lines up with
                            // timeSlots.
                            final String[] timeSlots = resource.getTimeSlotsForService(service);
                            final SingleSelectionActionSheet sheet = ActionSheets.createSingleSelectionActionSheet(timeSlots,
                                    Dialog.OK_CANCEL);
                            sheet.setTitle(Strings.CHOOSE_TIME);
                            sheet.setListener(new SingleSelectionActionSheetListener() {
                                // index here is the row chosen in the sheet, which shadows the
                                // list row index above.
                                @Override public void onActionSheetClosed(SingleSelectionActionSheet actionSheet, ActionSheetButton button, int index)
                                {
                                    if (button == ActionSheetButton.OK_BUTTON)
                                    {
                                        // With slot 09:30 this yields the date, a space and
                                        // 09:30:00, the form Appointment sends.
                                        String dateTime = date + " " + timeSlots[index] + ":00";
                                        module.pageStack.push(new BookingPage(module, salon, service, resource, sex, dateTime));
                                    }
                                }
                            });
                            sheet.show();
                        }
                    });
                    // Redraws the list once the adapter is set.
                    uiListView.update();
                }
            }
            @Override public void onFailed(NetworkRequest request, Throwable exception)
            {
                // A failed load logs the error, shows a message and returns to the previous page.
                Log.error(this.getClass().getName(), "Error on network request.", exception);
                Util.showMessageBox(Strings.ERROR_RETRIEVING_RESOURCES);
                module.pageStack.back();
            }
        });
    }
    
    
    @Override public TitleBar titleBar()
    {
        return uiTitleBar;
    }


    @Override public biz.talrolor.ui.widgets.View rootView()
    {
        return uiMain;
    }
}
