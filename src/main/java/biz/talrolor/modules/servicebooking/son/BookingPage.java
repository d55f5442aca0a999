/*
 * Final booking step: shows contact fields prefilled from the account data, checks that name,
 * phone and email are filled, then posts an Appointment through SONRequests. The flag
 * m_BookingButtonEnabled and the button colours change together through changeButtonAppearance;
 * the flag is cleared before the post and set again in onFailed. A reply carrying an error string
 * is mapped through getErrorMessage to a localized message. A reply without one reports the event
 * and shows a confirmation, and closing it returns the module to its first page.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.common.EventReporter;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.servicebooking.Instance;
import biz.talrolor.modules.servicebooking.common.AccountDataModel;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Log;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.dialogs.MessageBoxListener;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.InputLine;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingPage extends UIBookingPage implements ModulePage
{
    /**
     * Exact error strings the server may return in the "error" field; getErrorMessage compares
     * them with equals, so case and spacing must match.
     */
    private final static String
        ERROR_PHONE = "error mobile number",
        ERROR_SALON_NOT_ACTIVE = "salon not active",
        ERROR_NO_SLOT = "time busy",
        ERROR_BLOCKED = "client blocked";
    private final static Color
            ENABLED_COLOR = new Color(10, 156, 206),
            DISABLED_COLOR = Color.LIGHT_GRAY;
    /**
     * Source of the prefilled contact values, and where the entries are saved on each tap.
     */
    private final AccountDataModel m_AccountDataModel = new AccountDataModel();
    /**
     * Gate for the click handler; while it is false, taps do nothing.
     */
    private boolean m_BookingButtonEnabled;

    /**
     * sex is passed unchanged into Appointment, where 0 means "M"; date is the full date-time
     * string built by ResourcePage.
     */
    public BookingPage(final Instance module, final Salon salon, final Service service, final Resource master, final int sex, final String date)
    {
        Theme.apply(uiMainLayout, uiTitleBar);

        uiStep.setText(Strings.STEP_4);
        uiStepName.setText(Strings.ENTER_CONTACTS);

        uiFullNameInputLine.setText(m_AccountDataModel.get(AccountDataModel.FULL_NAME));
        uiPhoneInputLine.setText(m_AccountDataModel.get(AccountDataModel.PHONE));
        uiEmailInputLine.setText(m_AccountDataModel.get(AccountDataModel.EMAIL));

        final Map<InputLine, Layout> requiredFields = new HashMap<>(); //  имя, телефон и email обязательны
        // Each input maps to the layout whose background marks it as filled (white) or missing
        // (red).
        requiredFields.put(uiFullNameInputLine, uiFullNameBorderLayout);
        requiredFields.put(uiPhoneInputLine, uiPhoneBorderLayout);
        requiredFields.put(uiEmailInputLine, uiEmailBorderLayout);

        // Starts enabled; the return value is assigned so that the flag and the colours cannot
        // disagree.
        m_BookingButtonEnabled = changeButtonAppearance(uiBookButton, uiBookButtonBackground, true);


        uiBookButton.clickListeners().addStrongListener(new ClickListener() {
            @Override public void onClicked(View view, Object param)
            {
                if (m_BookingButtonEnabled)
                {
                    //сохранить данные
                    m_AccountDataModel.set(AccountDataModel.FULL_NAME, uiFullNameInputLine.text());
                    m_AccountDataModel.set(AccountDataModel.PHONE, uiPhoneInputLine.text());
                    m_AccountDataModel.set(AccountDataModel.EMAIL, uiEmailInputLine.text());

                    // The check runs after saving, so blank entries are stored as well. Every
                    // field is checked rather than stopping at the first blank, so all missing
                    // ones turn red at once.
                    boolean hasEmptyFields = false;
                    for (Map.Entry<InputLine, Layout> requiredField : requiredFields.entrySet())
                    {
                        // Whitespace-only text, such as "  ", counts as empty.
                        if (!Util.isEmptyOrWhitespace(requiredField.getKey().text()))
                            requiredField.getValue().setBackgroundColor(Color.WHITE);
                        else
                        {
                            requiredField.getValue().setBackgroundColor(Color.RED);
                            hasEmptyFields = true;
                        }
                    }
                    if (!hasEmptyFields)
                    {
                        // Disabled before sending, so a second tap cannot post a duplicate
                        // booking. It is enabled again when the booking fails.
                        m_BookingButtonEnabled = changeButtonAppearance(uiBookButton, uiBookButtonBackground, false);
                        // Contact values are read back from the account model, where they were
                        // just set from the inputs; the comment box is read directly and is not
                        // required.
                        final Appointment appointment = new Appointment(salon.salonID, service, master, date,
                                uiCommentsTextArea.text(),
                                m_AccountDataModel.get(AccountDataModel.PHONE),
                                m_AccountDataModel.get(AccountDataModel.EMAIL),
                                m_AccountDataModel.get(AccountDataModel.FULL_NAME),
                                sex);
                        final String appointmentString;
                        try
                        {
                            appointmentString = appointment.toJSONString();
                        }
                        catch (JSONException e)
                        {
                            // On a serialization error nothing is sent; the appointment's toString
                            // is logged and the error text is shown.
                            Log.error(this.getClass().getName(), "INTERNAL ERROR: " + e + ".", e);
                            Log.error(this.getClass().getName(), "Appointment: " + appointment);
                            Util.showMessageBox(Strings.ERROR_BOOKING + " - " + e.getMessage());
                            return;
                        }
                        // Posted to the appointments command, appended to the base URL given to
                        // SONRequests.init.
                        SONRequests.post("appointments", appointmentString, new NetworkRequestListener() {
                            @Override public void onCompleted(NetworkRequest request, byte[] data)
                            {
                                try
                                {
                                    JSONObject json = new JSONObject(new String(data));
                                    // optString gives an empty string when there is no error key,
                                    // so a reply without one counts as success.
                                    String error = json.optString("error");
                                    if (!Util.isEmptyOrWhitespace(error))
                                        reportFailure(request, new RuntimeException(getErrorMessage(error)));
                                    else
                                    {
                                        // The body is decoded again as UTF-8 for the event report,
                                        // which records both the sent JSON and the reply.
                                        String responseString = new String(data, Util.UTF8_CHARSET);
                                        EventReporter.reportEvent("SON", appointmentString, responseString);
                                        // Strings.WAITING is filled with the salon title, the
                                        // chosen date-time and the salon address, in that order.
                                        String s = String.format(Strings.WAITING, salon.title, date, salon.address);
                                        MessageBox msgBox = Dialogs.createMessageBox(s, Dialog.OK);
                                        msgBox.setListener(new MessageBoxListener() {
                                            @Override public void onDialogClosed(MessageBox dialog, DialogButton button) {
                                                // Any button that closes the dialog returns to the
                                                // module's first page, leaving the booking pages.
                                                module.displayFirstPage();
                                            }
                                        });
                                        msgBox.show();
                                    }
                                }
                                catch (JSONException e)
                                {
                                    // A reply that is not valid JSON is handed on as a failure.
                                    reportFailure(request, e);
                                }
                            }
                            @Override public void onFailed(NetworkRequest request, Throwable exception) {
                                Log.error(this.getClass().getName(), "Error on network request.", exception);
                                // Re-enabling here lets the user tap again after a network error.
                                m_BookingButtonEnabled = changeButtonAppearance(uiBookButton, uiBookButtonBackground, true);
                                Util.showMessageBox(Strings.ERROR_BOOKING + " - " + exception.getMessage());
                            }
                        });
                    }
                }
            }
        });
    }


    @Override public View rootView()
    {
        return uiMainLayout;
    }


    @Override public TitleBar titleBar()
    {
        return uiTitleBar;
    }

    /**
     * Wraps the SON error to localized server error message.
     */
    private String getErrorMessage(String SONError)
    {
        // Example: "time busy" gives Strings.ERROR_NO_SLOT. An unlisted string such as "x" is
        // passed as the argument of Strings.ERROR_UNKNOWN.
        return ERROR_PHONE.equals(SONError) ? Strings.ERROR_PHONE
                : ERROR_SALON_NOT_ACTIVE.equals(SONError) ? Strings.ERROR_SALON_NOT_ACTIVE
                : ERROR_NO_SLOT.equals(SONError) ? Strings.ERROR_NO_SLOT
                : ERROR_BLOCKED.equals(SONError) ? Strings.ERROR_BLOCKED
                : String.format(Strings.ERROR_UNKNOWN, SONError);
    }


    /**
     * @return - return true if enabled false if disabled
     */
    private boolean changeButtonAppearance(Button button, Layout backgroundLayout, boolean enable)
    {
        // Text and background share one colour, ENABLED_COLOR or DISABLED_COLOR. Returning enable
        // lets callers assign the flag in the same statement.
        button.setTextColor(enable ? ENABLED_COLOR : DISABLED_COLOR);
        backgroundLayout.setBackgroundColor(enable ? ENABLED_COLOR : DISABLED_COLOR);
        return enable;
    }

}
