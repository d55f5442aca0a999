/*
 * Collects the customer's name, phone, optional email, comment and reminder settings for a chosen
 * salon, service and slot, then hands the booking on to ConfirmationPage. The constructor
 * pre-fills the inputs from AccountDataModel and wires three click handlers that share the
 * notification fields and a map of required inputs. The two selector handlers set the reminder
 * type and lead time and decide whether email is required; the Book handler validates against that
 * map. On Book, the phone is normalised to E.164 and written back to the account model. If the
 * salon does not confirm numbers, the confirmation page is pushed at once; otherwise a sendCode
 * request is sent first and the page is pushed only after its response parses.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.servicebooking.Instance;
import biz.talrolor.modules.servicebooking.common.AccountDataModel;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Log;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.ActionSheets;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheet;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheetListener;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.InputLine;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.HashMap;
import java.util.Map;

/**
 * A module page for booking an appointment with a certain salon.
 */
public class BookingPage extends UIBookingPage implements ModulePage
{
    
    /**
     * These values index the three parallel arrays below: 0 means no reminder, 1 SMS and 2 email.
     * NOTIFICATION_TYPES holds the values sent onward and NOTIFICATION_TYPE_STRINGS the labels
     * shown in the action sheet.
     */
    private static final int NO_NOTIFICATION = 0;
    private static final int EMAIL_NOTIFICATION = 2;
    private static final String[] NOTIFICATION_TYPES = {"", "sms", "email"};
    /**
     * Lead-time choices are kept as strings so they can be shown directly in the picker and parsed
     * with Integer.parseInt; for example index 6 yields 9.
     */
    private static final String[] NOTIFICATION_TIME = {"1", "2","3","4","5","6","9","12","15","18","21","24"};
    private static final String[] NOTIFICATION_TYPE_STRINGS = {Strings.NO_NOTIFICATION, "SMS", "Email"};
    
    // The data model used for accessing previously entered account data
    // (index 0 - full name, 1 - email, 2 - phone).
    private final AccountDataModel m_AccountDataModel = new AccountDataModel();
    
    // Notification method and time
    private int m_NotificationType;
    /**
     * Numeric lead time passed to ConfirmationPage; it is 0 while no reminder is chosen and
     * otherwise the parsed value at m_NotificationTimeIndex.
     */
    private int m_NotificationTime;
    /**
     * Index into NOTIFICATION_TIME; it starts at 0, so picking a reminder type before any time
     * gives a lead time of 1.
     */
    private int m_NotificationTimeIndex;
    
    /**
     * salonID, serviceID and slot are captured by the handlers below and forwarded unchanged to
     * ConfirmationPage and the code request.
     */
    public BookingPage(final BookingDataModel model, final Instance module, String salonID, long serviceID, final Slot slot)
    {
        Theme.apply(uiMainLayout, uiTitleBar);
        uiStep.setText(Strings.STEP_4);
        uiStepName.setText(Strings.ENTER_CONTACTS);
        // Reads the same slots the Book handler later writes, where slot 2 receives the
        // E.164-formatted phone rather than the raw input.
        uiFullNameInputLine.setText(m_AccountDataModel.get(0));
        uiPhoneInputLine.setText(m_AccountDataModel.get(2));
        uiEmailInputLine.setText(m_AccountDataModel.get(1));

        // Required input fields mapped to their border layouts
        final Map<InputLine, Layout> requiredFields = new HashMap<>();
        // Name and phone are always required. The email entry is added and removed by the
        // notification type handler, and the Book handler checks whatever entries the map holds at
        // click time.
        requiredFields.put(uiFullNameInputLine, uiFullNameBorderLayout);
        requiredFields.put(uiPhoneInputLine, uiPhoneBorderLayout);

        // Set click listener on notification method view.
        ClickListener notificationMethodListener = new ClickListener()
        {
            @Override
            public void onClicked(View source, Object data)
            {
                // Offers the three type labels with the current type preselected; state changes
                // only on OK, so Cancel leaves every field as it was.
                SingleSelectionActionSheet actionSheet = ActionSheets.createSingleSelectionActionSheet(
                        NOTIFICATION_TYPE_STRINGS, Dialog.OK_CANCEL);
                actionSheet.setTitle(Strings.NOTIFICATION_TYPE);
                actionSheet.setSelectedIndex(m_NotificationType);                
                actionSheet.setListener(new SingleSelectionActionSheetListener()
                {
                    @Override
                    public void onActionSheetClosed(SingleSelectionActionSheet actionSheet, ActionSheetButton button, int selectedIndex)
                    {
                        if (button == ActionSheetButton.OK_BUTTON)
                        {
                            // Once a type is confirmed, the label shows it in black.
                            uiNotificationTypeSelector.setText(NOTIFICATION_TYPE_STRINGS[selectedIndex]);
                            uiNotificationTypeSelector.setTextColor(Color.BLACK);
                            m_NotificationType = selectedIndex;
                            // Choosing a reminder re-derives the lead time from the retained
                            // index, so with the default index 0, selecting SMS sets
                            // m_NotificationTime to 1. Choosing no reminder resets it to 0 without
                            // touching the stored index.
                            m_NotificationTime = selectedIndex == NO_NOTIFICATION ? 0 : Integer.parseInt(NOTIFICATION_TIME[m_NotificationTimeIndex]);
                            
                            // Do UI tricks
                            uiNotificationLay.setBackgroundColor(Color.BLACK);
                            // The time selector row is visible only while a reminder is chosen.
                            uiNotificationLayout.setVisible(selectedIndex != 0);
                            // Email becomes mandatory only for email reminders. In every other
                            // case its border is reset to white, so a red mark from an earlier
                            // failed Book does not linger after the field stops being required.
                            if (selectedIndex == EMAIL_NOTIFICATION)
                            {
                                // Add email to required fields
                                requiredFields.put(uiEmailInputLine, uiEmailBorderLayout);
                            }
                            else
                            {
                                uiEmailBorderLayout.setBackgroundColor(Color.WHITE);
                                requiredFields.remove(uiEmailInputLine);
                            }
                            uiEmailLabelStar.setVisible(selectedIndex == EMAIL_NOTIFICATION);
                            // Refreshes the time selector text from the retained index, since the
                            // row may just have become visible.
                            uiNotificationSelector.setText(NOTIFICATION_TIME[m_NotificationTimeIndex]);
                        }
                    }
                });
                actionSheet.show();
            }
        };               
        // The label and its arrow share one handler, so tapping either opens the picker.
        uiNotificationTypeSelector.clickListeners().addStrongListener(notificationMethodListener);
        uiNotificationTypeSelectorArrow.clickListeners().addStrongListener(notificationMethodListener);

        // Set click listener on notification time view.
        ClickListener notificationListener = new ClickListener()
        {
            @Override
            public void onClicked(View source, Object data)
            {
                // On OK this sets both the index and the parsed lead time; for example choosing
                // "12" stores index 7 and time 12.
                SingleSelectionActionSheet actionSheet = ActionSheets.createSingleSelectionActionSheet(
                        NOTIFICATION_TIME, Dialog.OK_CANCEL);
                actionSheet.setTitle(Strings.NOTIFICATION);
                actionSheet.setSelectedIndex(m_NotificationTimeIndex);                
                actionSheet.setListener(new SingleSelectionActionSheetListener()
                {
                    @Override
                    public void onActionSheetClosed(SingleSelectionActionSheet actionSheet, ActionSheetButton button, int selectedIndex)
                    {
                        if (button == ActionSheetButton.OK_BUTTON)
                        {
                            uiNotificationSelector.setText(NOTIFICATION_TIME[selectedIndex]);
                            uiNotificationSelector.setTextColor(Color.BLACK);
                            m_NotificationTimeIndex = selectedIndex;
                            m_NotificationTime = Integer.parseInt(NOTIFICATION_TIME[m_NotificationTimeIndex]);
                        }
                    }
                });
                actionSheet.show();
            }
        };
        uiNotificationSelector.clickListeners().addStrongListener(notificationListener);
        uiNotificationSelectorArrow.clickListeners().addStrongListener(notificationListener);

        // When a user clicks 'Book' button data is converted to JSON request and sent to a server.
        uiBookButton.clickListeners().addStrongListener(new ClickListener()
        {
            @Override
            public void onClicked(View source, Object data)
            {
                // Set red background for empty fields
                boolean hasEmptyFields = false;
                // Every entry is visited, so all empty required fields turn red in one pass rather
                // than stopping at the first, and filled ones are reset to white.
                for (Map.Entry<InputLine, Layout> requiredField : requiredFields.entrySet())
                {
                    if (!Util.isEmptyOrWhitespace(requiredField.getKey().text()))
                    {
                        requiredField.getValue().setBackgroundColor(Color.WHITE);
                    }
                    else
                    {
                        requiredField.getValue().setBackgroundColor(Color.RED);
                        hasEmptyFields = true;
                    }
                }

                // Don't proceed if some required fields aren't set.                
                if (hasEmptyFields)
                {
                    // Returning here leaves the account model and the page stack untouched.
                    return;
                }
                
                // Check phone number
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                // The required-field check has already rejected blank input, so the trimmed phone
                // has at least one character and charAt(0) is in range.
                String phone = uiPhoneInputLine.text().trim();
                if (phone.charAt(0) != '+')
                {
                    // A leading plus lets libphonenumber parse with a null default region, so the
                    // typed number must start with its country code; digits typed without the plus
                    // get one prepended.
                    phone = '+' + phone;
                }
                String phoneFormatted;
                try
                {
                    Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phone, null);
                    // E.164 drops spacing and punctuation, leaving the plus followed only by
                    // digits.
                    phoneFormatted = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
                } 
                catch (NumberParseException e)
                {
                    // Logs the raw input, shows an error and stays on the page without saving
                    // anything.
                    Log.error(getClass().getName(), "Unable to parse phone number '" + uiPhoneInputLine.text() + "'.", e);
                    MessageBox mb = Dialogs.createMessageBox(Strings.ERROR_PHONE, Dialog.OK);
                    mb.show();
                    return;
                }
                
                // The account model is updated only after validation and parsing succeed. It
                // stores the formatted phone, which later requests read from slot 2.
                m_AccountDataModel.set(0, uiFullNameInputLine.text());
                m_AccountDataModel.set(2, phoneFormatted);
                m_AccountDataModel.set(1, uiEmailInputLine.text());
                
                // If phone confirmation is not active, push confirmation page and return.
                if (!model.getSalon(salonID).confirmNumber)
                {
                    // On this path no network call happens. The notification type is converted to
                    // its outgoing value and the current comment text is passed along.
                    module.pageStack.push(new ConfirmationPage(model, m_AccountDataModel, module, salonID, 
                            serviceID, slot, uiCommentsTextArea.text(), NOTIFICATION_TYPES[m_NotificationType], m_NotificationTime));
                    return;
                }
                    
                // Create a confirmation code JSON request and send it.
                ConfirmationCodeJSONRequest request = new ConfirmationCodeJSONRequest(
                        salonID, m_AccountDataModel.get(2), m_AccountDataModel.get(0));
                // The code request uses the formatted phone and name just stored. The callback
                // reads the comment and notification fields when the response arrives, so edits
                // made while the request is pending are included.
                JSONRequest.send(request, new NetworkRequestListener()
                {
                    @Override
                    public void onCompleted(NetworkRequest request, byte[] responseData)
                    {
                        // Proceed to confirmation page if sending confirmation code succeeded
                        if (JSONUtil.parseJSON(responseData, Strings.ERROR_CONFIRM) != null)
                        {
                            // A null parse result is treated as failure and nothing is pushed;
                            // only a parsed response moves on to confirmation.
                            module.pageStack.push(new ConfirmationPage(model, m_AccountDataModel, module, salonID, 
                                    serviceID, slot, uiCommentsTextArea.text(), NOTIFICATION_TYPES[m_NotificationType], m_NotificationTime));
                        }
                    }
    
                    @Override
                    public void onFailed(NetworkRequest request, Throwable cause)
                    {
                        // On a transport failure the page stays open, so pressing Book again
                        // retries the whole flow.
                        Log.error(getClass().getName(), "Error on network request.", cause);
                        Util.showMessageBox(Strings.ERROR_CONFIRM);
                    }
                });
            }
        });
    }
    
    //--------------------------------------------------------------------------------------------
    // ModulePage interface implementation
    //--------------------------------------------------------------------------------------------
        
    @Override
    public View rootView()
    {
        return uiMainLayout;
    }

    @Override
    public TitleBar titleBar()
    {
        return uiTitleBar;
    }
}
