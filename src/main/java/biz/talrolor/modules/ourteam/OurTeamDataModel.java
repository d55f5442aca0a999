/*
 * Feeds the team list. It fetches the member XML for the current application and turns each child
 * element into an OurTeamDbEntry, with the phone number put into national format. It then hands
 * each entry to an OurTeamListEntry row. The StandardListModel base drives getURL,
 * parseNetworkData and initListItem.
 */
package biz.talrolor.modules.ourteam;

import biz.talrolor.common.Application;
import biz.talrolor.common.list.StandardListModel;
import biz.talrolor.db.DB;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.system.Log;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.util.XmlUtil;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class OurTeamDataModel extends StandardListModel<OurTeamDbEntry, OurTeamListEntry> {

    /**
     * Region code given to the phone parser, read from the module XML element named
     * m_PhoneNumbersLocale.
     */
    private String m_PhoneNumbersLocale;

    public OurTeamDataModel(ListView listView, Element moduleXML) {
        super(listView, OurTeamListEntry.class, DB.getMain(), OurTeamDbEntry.class);
        // Read before reload, because parsing the fetched data uses it.
        m_PhoneNumbersLocale = XmlUtil.getElementTextByTagName(moduleXML, "m_PhoneNumbersLocale");
        reload();
    }

    @Override
    protected String getURL(HttpRequestParams outParams, int offset, int count) {
        // outParams, offset and count are not used, so every request asks for the whole list of
        // this app.
        return "ourteam/getOurteamXML?app_id=" + Application.appID();
    }

    @Override
    protected OurTeamDbEntry[] parseNetworkData(byte[] data) {
        final Element root = XmlUtil.parseXML(data);
        if (root == null) {
            // XML that cannot be parsed gives null instead of an empty array.
            return null;
        } else {
            final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            final List<OurTeamDbEntry> items = new ArrayList<>();
            for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
                // Text and other non-element children of the root are skipped, and each element
                // child becomes one entry; id is left at 0.
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    final Element nodeElement = (Element)node;
                    final OurTeamDbEntry item = new OurTeamDbEntry();
                    item.photoURL = XmlUtil.getElementTextByTagName(nodeElement, "photo_resize").trim();
                    item.fullName = XmlUtil.getElementTextByTagName(nodeElement, "fio").trim();
                    item.position = XmlUtil.getElementTextByTagName(nodeElement, "position").trim();
                    item.email = XmlUtil.getElementTextByTagName(nodeElement, "email").trim();
                    // Stored without trimming, unlike the other fields.
                    item.skype = XmlUtil.getElementTextByTagName(nodeElement, "skype");
                    item.phone = XmlUtil.getElementTextByTagName(nodeElement, "phone").trim();
                    // A number without a leading + is read in the configured region; with region
                    // US, 6502530000 formats as (650) 253-0000.
                    try {
                        Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(item.phone, m_PhoneNumbersLocale);
                        item.phone = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                    } catch (NumberParseException e) {
                        // On failure the trimmed raw text stays in item.phone, so the row still
                        // shows the number as received.
                        Log.error(getClass().getName(), "Unable to parse phone number " + "'" + item.phone + "'" + ".", e);
                    }
                    items.add(item);
                }
            }
            return items.toArray(new OurTeamDbEntry[items.size()]);
        }
    }

    @Override
    protected void initListItem(int index, OurTeamListEntry item, OurTeamDbEntry object) {
        item.setData(object);
    }
}
