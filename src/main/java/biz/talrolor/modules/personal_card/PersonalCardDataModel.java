/*
 * Fetches the personal card for the current application from the server and parses the XML reply
 * into plain fields that the page reads directly. load sends the request with the app id. The
 * network callback parses the bytes, fills the fields through parsePersonalCard and reports the
 * outcome to the given status, so the fields are only meaningful after success is reported.
 */
package biz.talrolor.modules.personal_card;

import biz.talrolor.common.Application;
import biz.talrolor.common.ServerAPI;
import biz.talrolor.common.Util;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;
import biz.talrolor.util.Pair;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class PersonalCardDataModel {


    public PersonalCardDataModel() {
    }

    /**
     * A failure is reported when the bytes do not parse as XML, when parsing throws a
     * RuntimeException, or when the request itself fails; otherwise success is reported after
     * every field has been filled.
     */
    public void load(final ModuleInitStatus listener) {
        listener.beginAsyncInit();
        HttpRequestParams params = new HttpRequestParams();
        params.addParam("app_id", Application.appID());

        ServerAPI.asyncGet("personalcard/getcard", params, new NetworkRequestListener() {

            @Override
            public void onCompleted(NetworkRequest request, byte[] data) {
                Log.info(getClass().getName(), "Done loading data for the personal card module.");
                Element responseXML = Util.parseXML(data);
                if (responseXML == null) {
                    listener.reportFailure(new RuntimeException("Invalid response received."));
                    return;
                }

                // Wrapping the RuntimeException means the caller sees a failure instead of an
                // uncaught exception in the callback; fields set before the throw keep their
                // values.
                try {
                    parsePersonalCard(responseXML);
                } catch (RuntimeException e) {
                    listener.reportFailure(new RuntimeException("Invalid response received.", e));
                    return;
                }

                listener.reportSuccess();
            }

            @Override
            public void onFailed(NetworkRequest request, Throwable exception) {
                listener.reportFailure(new RuntimeException("Unable to load personal card info.", exception));
            }

        });
    }

    /**
     * Package-private so the page reads them without accessors; only parsePersonalCard assigns
     * them.
     */
    String firstName;
    String lastName;
    int birthday;
    int monthOfBirth;
    int yearOfBirth;
    String photoURL;
    String website;
    String address;
    final List<String> emails = new ArrayList<String>();
    /**
     * Each phone pairs the type parsed from its type attribute with the raw number text;
     * formatting happens later in the page.
     */
    final List<Pair<PhoneType, String>> phones = new ArrayList<Pair<PhoneType, String>>();
    final List<Pair<String, String>> messengers = new ArrayList<Pair<String, String>>();
    /**
     * Passed to the phone library as the default region when the page parses each number.
     */
    String phoneNumbersLocale;


    private void parsePersonalCard(Element e) {
        firstName = XmlUtil.getElementTextByTagName(e, "first_name");
        lastName = XmlUtil.getElementTextByTagName(e, "last_name");
        String birthdayStr = XmlUtil.getElementTextByTagName(e, "day");
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so
        // each date part falls back to 0 and is logged instead of failing the whole load.
        try {
            birthday = Integer.parseInt(birthdayStr);
        } catch (NumberFormatException ex) {
            Log.error(getClass().getName(), "Invalid birthday: '" + birthdayStr + "'.");
            birthday = 0;
        }
        String monthOfBirthStr = XmlUtil.getElementTextByTagName(e, "month");
        try {
            monthOfBirth = Integer.parseInt(monthOfBirthStr);
        } catch (NumberFormatException ex) {
            Log.error(getClass().getName(), "Invalid month of birth: '" + monthOfBirthStr + "'.");
            monthOfBirth = 0;
        }
        String yearOfBirthStr = XmlUtil.getElementTextByTagName(e, "year");
        try {
            yearOfBirth = Integer.parseInt(yearOfBirthStr);
        } catch (NumberFormatException ex) {
            Log.error(getClass().getName(), "Invalid year of birth: '" + yearOfBirthStr + "'.");
            yearOfBirth = 0;
        }

        website = XmlUtil.getElementTextByTagName(e, "website");
        phoneNumbersLocale = XmlUtil.getElementTextByTagName(e, "phoneNumbersLocale");
        photoURL = XmlUtil.getElementTextByTagName(e, "foto");
        address = parseAddress(e);

        Element emailsElement = XmlUtil.getElementByTagName(e, "emails");
        // Only element children are taken, so whitespace text between tags is skipped; each
        // element's text becomes one entry, appended in document order.
        for (Node node = emailsElement.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                emails.add(XmlUtil.getElementText((Element) node));
            }
        }

        Element phonesElement = XmlUtil.getElementByTagName(e, "phones");
        for (Node node = phonesElement.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element phoneElement = (Element) node;
                PhoneType type = PhoneType.fromString(XmlUtil.getAttributeText(phoneElement, "type"));
                phones.add(new Pair<PhoneType, String>(type, XmlUtil.getElementText(phoneElement)));
            }
        }

        Element messengersElement = XmlUtil.getElementByTagName(e, "messengers");
        for (Node node = messengersElement.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element messengerElement = (Element) node;
                String type = XmlUtil.getAttributeText(messengerElement, "type");
                messengers.add(new Pair<String, String>(type, XmlUtil.getElementText(messengerElement)));
            }
        }
    }

    /**
     * Joins country, state, city, index and address with single spaces, skipping empty or
     * whitespace-only parts. For example, empty country, state S, city C, empty index and address
     * A give "S C A", with no leading or doubled spaces.
     */
    private String parseAddress(Element e) {
        StringBuilder b = new StringBuilder();
        String sep = "";
        sep = append(b, sep, XmlUtil.getElementTextByTagName(e, "country"));
        sep = append(b, sep, XmlUtil.getElementTextByTagName(e, "state"));
        sep = append(b, sep, XmlUtil.getElementTextByTagName(e, "city"));
        sep = append(b, sep, XmlUtil.getElementTextByTagName(e, "index"));
        append(b, sep, XmlUtil.getElementTextByTagName(e, "address"));
        return b.toString();
    }

    // Returns the separator to put before the next non-empty part.
    private static String append(StringBuilder b, String sep, String suffix) {
        // A skipped part returns sep unchanged, so it stays the empty string until the first part
        // is written and is a single space after that.
        if (!biz.talrolor.util.Util.isEmptyOrWhitespace(suffix)) {
            b.append(sep).append(suffix);
            sep = " ";
        }

        return sep;
    }

}
