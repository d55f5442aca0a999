/*
 * Reads a contacts module XML element into text fields, a phone/fax map and an optional map point,
 * all in the constructor. Text fields come straight from child tags, and the address is joined
 * from four parts. Typed phone entries are grouped by their type attribute through addContact. The
 * coordinates are checked with isNumeric before a GeoPoint is built, and mapCenter stays null when
 * they are missing or rejected.
 */
package biz.talrolor.modules.contacts;

import biz.talrolor.geo.GeoPoint;
import biz.talrolor.system.Log;
import biz.talrolor.util.XmlUtil;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ContactsDataModel {
	public final static String PHONE = "phone";
	public final static String FAX = "fax";
		
	public final String title;
	public final String description;
	public final String url;
	public final String email;
	public final String workTime;
	public final String address;
	public final String phoneNumbersLocale;
	public final String logoURL;
	/**
	 * Keyed by the type attribute of each phones child, such as PHONE or FAX; each list keeps
	 * document order and duplicates.
	 */
	public final Map<String, List<String>> contacts = new HashMap<String, List<String>>();
	public GeoPoint mapCenter;
	
	public ContactsDataModel(Element module) {
		title = XmlUtil.getElementTextByTagName(module, "name");
		description = XmlUtil.getElementTextByTagName(module, "addinfo");
		url = XmlUtil.getElementTextByTagName(module, "website");
		email = XmlUtil.getElementTextByTagName(module, "email");
		workTime = XmlUtil.getElementTextByTagName(module, "worktime");
		phoneNumbersLocale = XmlUtil.getElementTextByTagName(module, "phoneNumbersLocale");
		String logo = XmlUtil.getElementTextByTagName(module, "logo_resize");
		logoURL = (logo != null) ? logo : "";
		String[] addressParts = new String[] {
			XmlUtil.getElementTextByTagName(module, "index"),
			XmlUtil.getElementTextByTagName(module, "country"),
			XmlUtil.getElementTextByTagName(module, "city"),
			XmlUtil.getElementTextByTagName(module, "address")
		};
		// Empty parts become null so skipNulls drops them: index 101000, empty country, city
		// Moscow and address Main 1 join to 101000,Moscow,Main 1 with no empty slots.
		for (int i = 0; i < addressParts.length; ++i)
			addressParts[i] = addressParts[i] == null || addressParts[i].length() == 0 ? null : addressParts[i];
		String address = Joiner.on(",").skipNulls().join(addressParts);
		this.address = (address != null) ? address : "";
		Element phones = XmlUtil.getElementByTagName(module, "phones");
		if (phones != null) {
			// Only element children are taken; text and comment nodes between them are skipped.
			for (Node p = phones.getFirstChild(); p != null; p = p.getNextSibling()) {
				if (p.getNodeType() == Node.ELEMENT_NODE) {
					Element phone = (Element) p;
					addContact(phone.getAttribute("type"), XmlUtil.getElementText(phone));
				}
			}
		}
		try {
			String latitude = XmlUtil.getElementTextByTagName(module, "latitude");
			String longitude = XmlUtil.getElementTextByTagName(module, "longitude");
			// Accepts only plain decimals such as 55.75 or -3; values like +55.75, .5 or 1e3 are
			// rejected and only logged, leaving mapCenter null.
			if (isNumeric(latitude) && isNumeric(longitude)) {
				mapCenter = new GeoPoint(latitude, longitude);
			} else {
				Log.error(getClass().getName(), "Invalid geo point coordinates");
			}
		} catch (NumberFormatException e) {
			Log.error(getClass().getName(), "Invalid geo point coordinates", e);
		}
	}
	
	/**
	 * Creates the list for a type on its first value, then appends to it.
	 */
	private void addContact(String type, String value) {
		List<String> list = contacts.get(type);
		if (list == null) {
			list = new ArrayList<String>();
			contacts.put(type, list);
		}
		list.add(value);
	}
	
	private static boolean isNumeric(String str) {
		return str != null && str.matches("-?\\d+(\\.\\d+)?");
	}
	
}
