/*
 * Fetches a bank branch's details from the server and parses the XML into public fields that
 * BankbranchPage displays. load sends an asynchronous GET with the app id. On reply,
 * parseBranchInfo fills the text fields, the per-department phone lists and the map centre, and
 * only after that is success reported to the given ModuleInitStatus. The fields stay null until
 * then, so the page must be built only after success.
 */
package biz.talrolor.modules.bankbranchinfo;

import biz.talrolor.common.Application;
import biz.talrolor.common.ServerAPI;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.geo.GeoPoint;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class BankbranchDataModel {
  /** Branch logo URL. */
  public String logoURL;

  /** Branch title. */
  public String title;

  /** Bank description. */
  public String description;

  /** URL of branch website. */
  public String url;

  /** Email address. */
  public String email;

  /**
   * Working hours for individual customers.
   */
  public String worktimePrivate;

  /**
   * Working hours for small businesses.
   */
  public String worktimeSmallBusiness;

  /**
   * Working hours for corporate clients.
   */
  public String worktimeCorporate;

  /**
   * BankbranchPage passes this to libphonenumber as the default region, so phones written without
   * a leading '+' are read as local to that region.
   */
  public String phoneNumbersLocale;
  
  /**
   * Phones to contact the bank branch.
   */
  public final Map<DepartmentType, List<String>> contacts = new HashMap<DepartmentType, List<String>>();

  /** The address of the bank branch. */
  public String address;

  /**
   * Stays null unless both latitude and longitude pass isNumeric; BankbranchPage hides the map in
   * that case.
   */
  public GeoPoint mapCenter;

  /**
   * A null element leaves every field untouched.
   */
  private void parseBranchInfo(final Element element) {
    if (element != null) {
      title = XmlUtil.getElementTextByTagName(element, "name");
      description = XmlUtil.getElementTextByTagName(element, "bank");
      url = XmlUtil.getElementTextByTagName(element, "url");
      email = XmlUtil.getElementTextByTagName(element, "email");

      worktimePrivate = XmlUtil.getElementTextByTagName(element, "private_worktime");
      worktimeSmallBusiness = XmlUtil.getElementTextByTagName(element, "sbusiness_worktime");
      worktimeCorporate = XmlUtil.getElementTextByTagName(element, "corp_worktime");

      phoneNumbersLocale = XmlUtil.getElementTextByTagName(element, "phoneNumbersLocale");

      logoURL = XmlUtil.getElementTextByTagName(element, "logo_resize");
      address = XmlUtil.getElementTextByTagName(element, "address");

      // parseContacts reads the element's children directly; a missing phones tag leaves that
      // department without contacts.
      parseContacts(XmlUtil.getElementByTagName(element, "private_phones"), DepartmentType.PRIVATE_PERSONS);
      parseContacts(XmlUtil.getElementByTagName(element, "sbusiness_phones"), DepartmentType.SMALL_BUSINESS);
      parseContacts(XmlUtil.getElementByTagName(element, "corp_phones"), DepartmentType.CORPORATE_CLIENTS);

      try {
        final String latitude = XmlUtil.getElementTextByTagName(element, "latitude");
        final String longitude = XmlUtil.getElementTextByTagName(element, "longitude");
        // Because the pattern is checked first, text such as "1e5" or "55." is logged and skipped,
        // even though Double.parseDouble would accept it.
        if (isNumeric(latitude) && isNumeric(longitude)) {
          mapCenter = new GeoPoint(latitude, longitude);
        } else {
          Log.error(this.getClass().getName(), "Invalid geo point coordinates");
        }
      } catch (final NumberFormatException e) {
        Log.error(this.getClass().getName(), "Invalid geo point coordinates.", e);
      }
    }
  }

  /**
   * Begins async init on the listener and reports success only after parsing; parse errors thrown
   * here are passed to reportFailure.
   */
  public void load(final ModuleInitStatus listener) {
    // Called before the request starts, so the success or failure reported from either callback
    // below follows it.
    listener.beginAsyncInit();

    final HttpRequestParams params = new HttpRequestParams();
    params.addParam("app_id", Application.appID());

    ServerAPI.asyncGet("bankbranchinfo/getInfo", params, new NetworkRequestListener() {
      @Override
      public void onCompleted(final NetworkRequest request, final byte[] data) {
        try {
          // Any RuntimeException from parsing or from filling the fields turns into a failure
          // report instead of escaping the callback.
          parseBranchInfo(XmlUtil.parseXML(data));
        } catch (final RuntimeException e) {
          listener.reportFailure(new RuntimeException("Unable to parse bank branch info.", e));
          // Returning here keeps reportSuccess from also being called after a failure was
          // reported.
          return;
        }
        // Inside the anonymous listener, this is the listener itself, so the log tag is its class
        // name and not BankbranchDataModel's.
        Log.info(this.getClass().getName(), "Done loading data for the bank branch module.");
        listener.reportSuccess();
      }

      @Override
      public void onFailed(final NetworkRequest request, final Throwable exception) {
        listener.reportFailure(new RuntimeException("Unable to load bank branch info.", exception));
      }
    });

  }

  /**
   * Each element child's text becomes one phone for the department, in document order; text and
   * other non-element nodes between them are skipped.
   */
  private void parseContacts(final Element element, final DepartmentType section) {
    if (element == null) {
      return;
    }
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        final Element phoneElement = (Element) child;
        final String phone = XmlUtil.getElementText(phoneElement);
        addContact(section, phone);
      }
    }
  }

  private void addContact(final DepartmentType departmentType, final String phone) {
    // The list is created together with its first phone, so a department key exists only when it
    // has at least one number, and BankbranchPage relies on a missing key to drop the section.
    // Duplicate numbers are kept.
    List<String> phones = contacts.get(departmentType);
    if (phones == null) {
      phones = new ArrayList<String>();
      contacts.put(departmentType, phones);
    }
    phones.add(phone);
  }

  private static boolean isNumeric(final String str) {
    // Accepts an optional minus, then digits, then optionally a dot followed by digits: "55.75"
    // and "-37" pass, while "+1", ".5" and "55." fail.
    return str.matches("-?\\d+(\\.\\d+)?"); // match a number with optional '-'
                                            // and decimal.
  }
}
