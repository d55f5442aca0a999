/*
 * Builds the personal card screen from a loaded data model: it fills labels on the inherited
 * layout, downloads the photo, and adds one clickable entry per email and phone plus one entry per
 * messenger. Email buttons open the mail window, phone entries dial the displayed number, and the
 * site button opens the website. Phones and messengers are split across two columns, with odd
 * positions on the left and even positions on the right. rootView and titleBar hand the built
 * widgets to the module framework.
 */
package biz.talrolor.modules.personal_card;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.HorizontalAlignment;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.ui.widgets.Widgets;
import biz.talrolor.util.Pair;
import biz.talrolor.util.Util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public final class PersonalCardPage extends UIPersonalCard implements ModulePage {

    private static final int LOGO_SIZE = 180;

    public PersonalCardPage(ApplicationXML xml, final PersonalCardDataModel model) {
        Theme.apply(uiTitleBar);

        // With a null View array, empty text leaves the label as the layout built it and hides
        // nothing else.
        setContentText(uiLastName, model.lastName, (View[])null);
        setContentText(uiName, model.firstName, (View[])null);
        // Shown as day/month/year: day 5, month 7 and year 1990 give "5/7/1990", and a part that
        // failed to parse shows as 0.
        setContentText(uiBirthdayValueLabel, String.valueOf(model.birthday) + "/" + String.valueOf(model.monthOfBirth) + "/" + String.valueOf(model.yearOfBirth), (View[])null);

        // Without a photo URL the container is hidden and no download is started.
        if (Util.isEmpty(model.photoURL)) {
            uiLogoContainer.setVisible(false);
        } else {
            final ImageLoader loader = new ImageLoader(uiLogoContainer, LOGO_SIZE, AspectRatioMode.KEEP_BY_EXPANDING);
            loader.download(model.photoURL);
        }

        setContentText(uiAddressValueLabel, model.address, (View[])null);

        for (final String email : model.emails) {
            Button button = Widgets.createButton();
            button.setText(email);
            button.setPadding(0, 0, 0, 0);
            button.setTextColor(Theme.keyColor());
            button.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
            // The email is captured per iteration, so each button opens its own address.
            button.clickListeners().addStrongListener(new ClickListener() {

                @Override
                public void onClicked(View sender, Object param) {
                    SystemAPI.openEmailWindow(email);
                }

            });
            uiEmails.add(button);
        }

        int index = 0;
        for (Pair<PhoneType,String> phone : model.phones) {
            ++index;
            // The number is parsed with the card's region and reformatted in national style. If
            // parsing fails, the raw text is kept, and the displayed and dialled number are the
            // same string either way.
            String phoneFormatted = phone.value;
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                Phonenumber.PhoneNumber number = phoneUtil.parse(phoneFormatted, model.phoneNumbersLocale);
                phoneFormatted = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            } catch (NumberParseException e) {
                Log.error(getClass().getName(), "Unable to parse phone number '" + phone.value + "'.", e);
            }
            final String phoneNumber = phoneFormatted;

            String type = null;
            // UNKNOWN has no case, so its type text stays null.
            switch (phone.key) {
                case HOME:
                    type = Strings.HOME_PHONE;
                    break;
                case WORK:
                    type = Strings.WORK_PHONE;
                    break;
                case MOBILE:
                    type = Strings.MOBILE_PHONE;
                    break;
            }

            final UIPhone uiPhone = new UIPhone();
            uiPhone.uiPhone.setText(phoneNumber);
            uiPhone.uiPhone.setTextColor(Theme.keyColor());
            uiPhone.uiType.setText(type);
            uiPhone.uiPhone.setPadding(0, 0, 0, 10);
            uiPhone.uiPhone.clickListeners().addStrongListener(new ClickListener() {

                @Override
                public void onClicked(View sender, Object param) {
                    biz.talrolor.common.Util.callPhone(phoneNumber);
                }

            });

            // index is incremented before this test and so starts at 1: the first, third and fifth
            // entries go left, and the second and fourth go right.
            if (index % 2 != 0) {
                uiPhonesLeft.add(uiPhone.uiMain);
            } else {
                uiPhonesRight.add(uiPhone.uiMain);
            }
        }

        index = 0;
        for (Pair<String,String> pair : model.messengers) {
            ++index;
            final UIMessenger uiMessenger = new UIMessenger();
            uiMessenger.uiMessenger.setPadding(0, 0, 0, 10);
            uiMessenger.uiType.setText(pair.key);
            uiMessenger.uiMessenger.setText(pair.value);

            if (index % 2 != 0) {
                uiMessengersLeft.add(uiMessenger.uiMain);
            } else {
                uiMessengersRight.add(uiMessenger.uiMain);
            }
        }

        uiSiteValueButton.setText(model.website);
        uiSiteValueButton.setTextColor(Theme.keyColor());
        uiSiteValueButton.setPadding(0, 0, 0, 0);
        uiSiteValueButton.setAlignment(HorizontalAlignment.LEFT);
        // The handler reads model.website at click time from the model the page was built with.
        uiSiteValueButton.clickListeners().addStrongListener(new ClickListener() {

            @Override
            public void onClicked(View sender, Object param) {
                SystemAPI.openURL(model.website);
            }

        });
    }

    /**
     * Sets and shows the label only for non-empty text. For empty text it hides the given views,
     * and it does nothing when the array is null.
     */
    private void setContentText(Label label, String text, View... hideIfEmpty) {
        if (!Util.isEmpty(text)) {
            label.setText(text);
            label.setVisible(true);
        } else if (hideIfEmpty != null) {
            for (View view : hideIfEmpty) {
                view.setVisible(false);
            }
        }
    }

    @Override
    public View rootView() {
        return this.uiMain;
    }

    @Override
    public TitleBar titleBar() {
        return uiTitleBar;
    }

}
