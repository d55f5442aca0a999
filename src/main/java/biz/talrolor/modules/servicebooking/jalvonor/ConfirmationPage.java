/*
 * Shows a summary of the chosen resource, service and time, and submits the final booking,
 * optionally gated by an SMS code. The constructor fills the labels and wires Confirm to
 * sendBookRequest. When the salon confirms numbers, it also wires Request to
 * sendConfirmationCodeRequest and starts the resend countdown in showSMSRequestMessage. Two
 * boolean flags, kept in step with button colours by changeButtonAppearance, decide whether clicks
 * act, and each request disables its button until a network callback or the countdown turns it
 * back on. A successful booking is reported and announced in a message box, then the module
 * returns to its first page.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.EventReporter;
import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.servicebooking.Instance;
import biz.talrolor.modules.servicebooking.common.AccountDataModel;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.system.Timer;
import biz.talrolor.system.TimerKind;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.dialogs.MessageBoxListener;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A module page for confirming an appointment.
 */
public class ConfirmationPage extends UIConfirmationPage implements ModulePage
{
    /**
     * Length in seconds of the countdown before another code may be requested.
     */
    private static final int REQUEST_PERIOD = 30;
    /**
     * Formats hour and minute on a 24-hour clock; a slot starting at 14:05 shows as "14:05".
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("HH:mm");
    
    /**
     * Colours that changeButtonAppearance applies to both a button's text and its background
     * layout.
     */
    private final Color ENABLED_COLOR = new Color(10, 156, 206);
    private final Color DISABLED_COLOR = Color.LIGHT_GRAY;

    // Buttons state booleans
    private boolean m_RequestButtonEnabled;
    /**
     * Together with m_RequestButtonEnabled, this flag is the real enabled state: the buttons still
     * receive clicks whatever their colour, and the click handlers check these flags.
     */
    private boolean m_ConfirmationButtonEnabled;
    
    // Account data (index 0 - full name, 1 - email, 2 - phone)
    private final AccountDataModel m_AccountDataModel;
    private final BookingDataModel m_BookingDataModel;
    private final String m_SalonID;
    /**
     * Countdown timer set by showSMSRequestMessage; the tick that reaches zero stops it and clears
     * this field.
     */
    private Timer m_Timer;

    /**
     * The booking details are not stored in fields; the listener closures capture them and pass
     * them to sendBookRequest on each click. notificationType is the outgoing type value and
     * notificationTime the lead time chosen on BookingPage.
     */
    public ConfirmationPage(final BookingDataModel model, AccountDataModel accountDataModel, final Instance module, String salonID, 
            final long serviceID, final Slot slot, final String comment, final String notificationType, final int notificationTime)
    {
        m_BookingDataModel = model;
        m_AccountDataModel = accountDataModel;
        m_SalonID = salonID;

        Theme.apply(uiMain, uiTitleBar);
        uiStep.setText(Strings.STEP_5);
        uiStepName.setText(Strings.CONFIRM_BOOKING);
        
        
        // Set initial buttons state
        m_RequestButtonEnabled = changeButtonAppearance(uiRequestCode, uiRequestButtonBackground, false);
        // Requesting a code starts disabled because the countdown must run first, while Confirm
        // starts enabled.
        m_ConfirmationButtonEnabled = changeButtonAppearance(uiConfirm, uiConfirmButtonBackground, true);
        
        // Set resource image if available
        if (slot.resourceID == 0)
        {
            // A resource ID of 0 stands for no specific resource, so the generic view replaces the
            // avatar and the resource details.
            uiResource.setVisible(false);    
            uiAnyResource.setVisible(true);
        }
        else
        {
            // Loads the resource photo into the avatar layout, with the bundled default avatar set
            // as the replacement image; name and description come from the same model entry.
            ImageLoader loader = new ImageLoader(uiAvatarLayout, 40, AspectRatioMode.KEEP_BY_EXPANDING);
            loader.setReplacementImage(Resources.getImage("myapps_modules_servicebooking_default_avatar.png"));
            ResourceDbEntry resource = model.getResource(slot.resourceID);        
            loader.download(resource.photoURL);
            uiFullName.setText(resource.name);
            uiAbout.setText(resource.description);
        }

        // Set service label
        ServiceDbEntry service = model.getService(salonID, serviceID);
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(slot.timeFrom));
        // Builds the label from the day of month, a month name looked up by Calendar.MONTH
        // (zero-based, so January is 0) and the HH:mm time, all from slot.timeFrom in
        // milliseconds. This label text is reused in the success message.
        String date = String.format(Strings.DATE_FORMAT, c.get(Calendar.DAY_OF_MONTH), Util.MONTH_NAMES_VARIATIONS[c.get(Calendar.MONTH)], DATE_FORMAT.format(new Date(slot.timeFrom)));
        uiTimeLabel.setText(date);        
        // Price and currency are appended after three spaces only when a price is present.
        uiServiceLabel.setText(service.name + (Util.isEmptyOrWhitespace(service.price) ? "" : "   " + service.price + " " + service.currency));
        
        // Read once and captured, so this value decides both the layout below and whether the book
        // request carries a code.
        final boolean confirmNumber = model.getSalon(salonID).confirmNumber;
        
        // Add click listener to book button.
        uiConfirm.clickListeners().addStrongListener(new ClickListener()
        {
            @Override
            public void onClicked(View source, Object data)
            {
                // Ignores clicks while a booking or code request is in flight.
                if (m_ConfirmationButtonEnabled)
                {
                    sendBookRequest(module, serviceID, slot, comment, notificationType, notificationTime, confirmNumber);
                }
            }
        });
        
        // Show help message with waiting time
        if (confirmNumber)
        {
            // Add click listener that sends confirm code SMS message.
            uiRequestCode.clickListeners().addStrongListener(new ClickListener()
            {
                @Override
                public void onClicked(View source, Object data)
                {
                    // Ignores clicks until the countdown finishes or a failed code request
                    // re-enables the button.
                    if (m_RequestButtonEnabled)
                    {
                        sendConfirmationCodeRequest();
                    }                  
                }
            });
            // Starts the countdown at once, because BookingPage pushes this page on the confirming
            // path only after a code request has succeeded.
            showSMSRequestMessage();
        }
        else
        {
            // Confirm is left enabled and every code-related control, including the countdown
            // message, is hidden; Request gets no click handler on this path.
            m_ConfirmationButtonEnabled = changeButtonAppearance(uiConfirm, uiConfirmButtonBackground, true);
            uiRequestButtonBackground.setVisible(false);
            uiRequestCode.setVisible(false);
            uiCodeLabel.setVisible(false);
            uiCodeInput.setVisible(false);
            uiMessage.setVisible(false);
        }
    }
    
    /*
     * Sends book JSON request to a server.
     */
    private void sendBookRequest(final Instance module, final long serviceID, final Slot slot, 
            final String comment, final String notificationType, final int notificationTime, final boolean needsConfirmationCode)
    {
        // Disable confirmation button
        m_ConfirmationButtonEnabled = changeButtonAppearance(uiConfirm, uiConfirmButtonBackground, false);
        
        // Create and send book request
        final BookJSONRequest bookRequest = new BookJSONRequest();
        // Before this point Confirm is disabled so repeated clicks cannot submit twice; a null
        // parse or a transport failure re-enables it, a success does not.
        bookRequest.organizationID = m_SalonID;
        bookRequest.timeSlot = slot;
        bookRequest.serviceID = serviceID;
        bookRequest.fullName = m_AccountDataModel.get(0);
        bookRequest.phone = m_AccountDataModel.get(2);
        bookRequest.email = m_AccountDataModel.get(1);
        bookRequest.comment = comment;
        bookRequest.notificationType = notificationType;
        bookRequest.notificationTime = notificationTime;
        
        if (needsConfirmationCode)
        {
            // The code is sent exactly as typed, without trimming, and only on the confirming
            // path.
            bookRequest.confirmationCode = uiCodeInput.text();
        }
        JSONRequest.send(bookRequest, new NetworkRequestListener()
        {
            // A callback method that is invoked after successfully getting book request.             
            @Override
            public void onCompleted(NetworkRequest request, byte[] responseData)
            {
                // Set back normal color if booking failed
                if (JSONUtil.parseJSON(responseData, Strings.ERROR_BOOKING) == null)
                {                    
                    // A null parse result counts as a failed booking, so Confirm becomes usable
                    // again for another attempt.
                    m_ConfirmationButtonEnabled = changeButtonAppearance(uiConfirm, uiConfirmButtonBackground, true);
                }
                // If booking succeeded display first page again.
                else
                {
                    // Report booking request and response
                    String jsonString = new String(responseData, Util.UTF8_CHARSET);
                    // toJSONString assigns a fresh id on every call, so the reported request
                    // carries a later id than the one actually sent.
                    String requestString = bookRequest.toJSONString();
                    EventReporter.reportEvent("jalvoNor", requestString, jsonString);
                    
                    // Show success message and return to module first page.
                    SalonDbEntry salon = m_BookingDataModel.getSalon(m_SalonID);
                    // The message combines the salon's name and address with the already formatted
                    // time label.
                    String message = String.format(Strings.WAITING, salon.name, uiTimeLabel.text(), salon.address);
                    MessageBox msgBox = Dialogs.createMessageBox(message, Dialog.OK);
                    msgBox.setListener(new MessageBoxListener()
                    {
                        @Override
                        public void onDialogClosed(MessageBox dialog, DialogButton button)
                        {
                            // Closing the dialog by any button returns the module to its first
                            // page, since the button is not checked.
                            module.displayFirstPage();
                        }
                    });
                    msgBox.show();
                }
            }

            // A callback method that is invoked after receiving an error on request.
            @Override
            public void onFailed(NetworkRequest request, Throwable cause)
            {
                Log.error(getClass().getName(), "Error on network request.", cause);
                // Transport failures re-enable Confirm so the user can retry with the same data.
                Util.showMessageBox(Strings.ERROR_BOOKING);
                
                // Set back normal color
                m_ConfirmationButtonEnabled = changeButtonAppearance(uiConfirm, uiConfirmButtonBackground, true);
            }
        });
    }
    
    /*
     * Sends code request to a server. 
     */
    private void sendConfirmationCodeRequest()
    {
        // Disable request button
        m_RequestButtonEnabled = changeButtonAppearance(uiRequestCode, uiRequestButtonBackground, false);
        // Disable confirmation button
        m_ConfirmationButtonEnabled = changeButtonAppearance(uiConfirm, uiConfirmButtonBackground, false);
        
        // Create and send JSON request.
        ConfirmationCodeJSONRequest request = new ConfirmationCodeJSONRequest(
                m_SalonID, m_AccountDataModel.get(2), m_AccountDataModel.get(0));
        // Both buttons were disabled just above. On a null parse only Request comes back, leaving
        // Confirm disabled. On success Confirm is re-enabled and a new countdown keeps Request
        // disabled for another REQUEST_PERIOD seconds.
        JSONRequest.send(request, new NetworkRequestListener()
        {
            // A callback method that is invoked after successfully getting request.
            @Override
            public void onCompleted(NetworkRequest request, byte[] responseData)
            {
                // Sending the code failed
                if (JSONUtil.parseJSON(responseData, Strings.ERROR_CONFIRM) == null)
                {
                    // Enable code request button
                    m_RequestButtonEnabled = changeButtonAppearance(uiRequestCode, uiRequestButtonBackground, true);
                }
                // Sending the code succeeded
                else
                {
                    // Enable confirmation button
                    m_ConfirmationButtonEnabled = changeButtonAppearance(uiConfirm, uiConfirmButtonBackground, true);
                    // Show message about sending SMS
                    showSMSRequestMessage();
                }
            }

            // A callback method that is invoked after receiving an error on request.
            @Override
            public void onFailed(NetworkRequest request, Throwable cause)
            {
                // On a transport failure only Request is re-enabled; Confirm stays disabled until
                // a code is sent successfully.
                Log.error(getClass().getName(), "Error on network request.", cause);
                Util.showMessageBox(Strings.ERROR_CONFIRM);
                
                // Enable request button
                m_RequestButtonEnabled = changeButtonAppearance(uiRequestCode, uiRequestButtonBackground, true);
            }
        });
    }
    
    /**
     * Shows message with time to wait about sending SMS.
     */
    private void showSMSRequestMessage()
    {
        // Shows the full REQUEST_PERIOD first. Each tick then shows one fewer, from 29 down to 1,
        // because of the post-decrement. The tick after showing 1 switches to the final sent
        // message, stops the timer and re-enables Request.
        uiMessage.setText(String.format(Strings.SMS_SENT_WAIT, m_AccountDataModel.get(2), REQUEST_PERIOD));
        m_Timer = SystemAPI.startTimer(TimerKind.PERIODIC, 1000, new Runnable()
        {
            // The counter lives in this anonymous Runnable, so each countdown starts fresh.
            int secondsLeft = REQUEST_PERIOD - 1;
            
            @Override
            public void run()
            {
                if (secondsLeft != 0)
                {
                    uiMessage.setText(String.format(Strings.SMS_SENT_WAIT, m_AccountDataModel.get(2), secondsLeft--));    
                }
                else
                {
                    uiMessage.setText(String.format(Strings.SMS_SENT, m_AccountDataModel.get(2)));
                    // Stops the timer through the field assigned from startTimer's return value,
                    // then clears the field.
                    m_Timer.stop();
                    m_Timer = null;
                    
                    // Enable code request button
                    m_RequestButtonEnabled = changeButtonAppearance(uiRequestCode, uiRequestButtonBackground, true);
                }
                
            }
        });
    }
    
    /**
     * Changes button appearance according to state.
     * 
     * @param button
     *      Button which states is changing
     * @param backgroundLayout
     *      Button's layout which color also changes
     * @param enabled
     *      Whether the button should be enabled
     * @return The given state
     */
    private boolean changeButtonAppearance(Button button, Layout backgroundLayout, boolean enabled)
    {
        // Changes only colours. Returning the argument lets callers set the matching flag in the
        // same statement, keeping flag and colour in step.
        button.setTextColor(enabled ? ENABLED_COLOR : DISABLED_COLOR);
        backgroundLayout.setBackgroundColor(enabled ? ENABLED_COLOR : DISABLED_COLOR);
        return enabled;
    }
    
    //--------------------------------------------------------------------------------------------
    // ModulePage interface implementation
    //--------------------------------------------------------------------------------------------
        
    @Override
    public View rootView()
    {
        return uiMain;
    }

    @Override
    public TitleBar titleBar()
    {
        return uiTitleBar;
    }
}
