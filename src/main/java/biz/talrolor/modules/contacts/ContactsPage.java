/*
 * Builds the contacts screen from a ContactsDataModel in one constructor pass, filling the
 * inherited UIContacts widgets in order: theme, text labels, logo, email, site, fax rows, phone
 * rows, address and map. setContentText shows a view only when its text is non-blank, and
 * otherwise hides the views passed along with it. The email, site and phone views open the
 * platform mail window, browser or dialer with their displayed text when clicked.
 */
package biz.talrolor.modules.contacts;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.Theme;
import biz.talrolor.common.Util;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.geo.MapMarker;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Log;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TextView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.List;

public final class ContactsPage extends UIContacts implements ModulePage {
	private final static int LOGO_SIZE = 90;
	
	private Color m_KeyColor;
		
	public ContactsPage(ApplicationXML appXML, ContactsDataModel model) {
		Theme.apply(uiScrollLayout, uiTitleBar);
		
		// The cast makes the varargs array itself null, so nothing extra is hidden when the text
		// is blank.
		setContentText(uiNameLabel, model.title, (View[]) null);
		setContentText(uiDescriptionLabel, model.description, (View[]) null);
		setContentText(uiWorkingTimeLabel, model.workTime, (View[]) null);
		m_KeyColor = Theme.keyColor();
		
		// Logo
		if (model.logoURL.length() == 0) {
			uiLogoContainer.setVisible(false);
		} else {
			ImageLoader imageLoader = new ImageLoader(uiLogoContainer, LOGO_SIZE);
			imageLoader.download(model.logoURL);
		}
		
		// Email
		setContentText(uiEmailValue, model.email, uiEmailBlock);
		uiEmailValue.clickListeners().addStrongListener(new ClickListener() {
			@Override public void onClicked(View clicked, Object state) {
				// Reads the label's current text at click time rather than capturing model.email.
				SystemAPI.openEmailWindow(uiEmailValue.text());
			}
		});
		uiEmailValue.setPadding(0, 0, 0, 0);
		uiEmailValue.setTextColor(m_KeyColor);
		
		// Site
		setContentText(uiSiteValue, model.url, uiSiteBlock);
		uiSiteValue.clickListeners().addStrongListener(new ClickListener() {
			@Override public void onClicked(View clicked, Object state) {
				SystemAPI.openURL(uiSiteValue.text());
			}
		});
		uiSiteValue.setTextColor(m_KeyColor);
		uiSiteValue.setPadding(0, 0, 0, 0);
		
		// Fax
		List<String> faxList = model.contacts.get(ContactsDataModel.FAX);
		// The fax block is hidden when there is no fax list or it is empty; each fax becomes its
		// own row with plain black text and no click handler.
		if ((faxList != null) && (faxList.size() != 0)) {
			for (String fax : faxList) {
				UIFax uiFax = new UIFax();
				uiFax.uiFax.setPadding(0, 0, 0, 0);
				uiFax.uiFax.setText(fax);
				uiFax.uiFax.setTextColor(Color.BLACK);
				uiFax.uiFaxLabel.setText(Strings.FAX);
				uiFaxes.add(uiFax.uiMain);
			}
		} else {
			uiFaxesBlock.setVisible(false);
		}
		
		// Phone
		List<String> phoneList = model.contacts.get(ContactsDataModel.PHONE);
		if (phoneList != null) {
			PhoneNumberUtil phoneFormatter = PhoneNumberUtil.getInstance();
			for (String phone : phoneList) {
				String formattedNumber = phone;
				try {
					// phoneNumbersLocale serves as the default region for numbers without a
					// country code; on a parse failure the raw string is shown and dialed
					// unchanged.
					Phonenumber.PhoneNumber phoneNumberObj = phoneFormatter.parse(
						phone, model.phoneNumbersLocale
					);
					formattedNumber = phoneFormatter.format(
						phoneNumberObj, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
					);
				} catch (NumberParseException e) {
					Log.error(getClass().getName(), "Unable to parse phone number '" + phone + "'.", e);
				}
				final UIPhone uiPhone = new UIPhone();
				uiPhone.uiPhone.setText(formattedNumber);
				uiPhone.uiPhone.setTextColor(m_KeyColor);
				uiPhone.uiPhone.setPadding(0, 0, 0, 0);
				uiPhone.uiPhone.clickListeners().addStrongListener(new ClickListener() {
					@Override public void onClicked(View clicked, Object state) {
						// Dials the text shown on the button, which is the internationally
						// formatted number, for example +7 495 123-45-67, when parsing succeeded.
						String callNumber = ((Button) clicked).text();
						Util.callPhone(callNumber);
					}
				});
				uiPhone.uiPhoneLabel.setText(Strings.PHONE);
				uiPhones.add(uiPhone.uiMain);
			}
		}
		
		// Address
		setContentText(uiAddressValue, model.address);

		// Map
		if (model.mapCenter == null) {
			// Without a valid point, no marker is added and the map is only set to zoom level 0.
			uiMapView.setZoom(0);
		} else {
			// The marker is titled with the application name and the joined address.
			uiMapView.addMarker(new MapMarker(model.mapCenter, appXML.appName(), model.address));
			uiMapView.setCenter(model.mapCenter);
			uiMapView.setZoom(12);
		}
	}
	
	/**
	* Sets non-blank content text to the specified view, makes this view visible if the text
	* was set, otherwise makes all additionally specified views invisible.
	*
	* @return True if the text was set, false otherwise.
	*/
	private boolean setContentText(View view, String text, View... introductoryViewsToHide) {
		boolean textSet = false;
		// Only Label, Button and TextView receive the text; any other view type is still made
		// visible and reported as set.
		if (!biz.talrolor.util.Util.isEmptyOrWhitespace(text)) {
			if (view instanceof Label) {
				((Label) view).setText(text);
			} else if (view instanceof Button) {
				((Button) view).setText(text);
			} else if (view instanceof TextView) {
				((TextView) view).setText(text);
			}
			view.setVisible(true);
			textSet = true;
		} else if (introductoryViewsToHide != null) {
			for (View introductoryView : introductoryViewsToHide) {
				introductoryView.setVisible(false);
			}
		} 
		return textSet;
	}
	
	@Override public View rootView() { return uiMain; }

	@Override
	public TitleBar titleBar() {
		return uiTitleBar;
	}

}
