/*
 * Builds the JSON body of a "Book" request. Callers fill the public fields, and then toJSON copies
 * them into one object inside a one-element array. That object also carries a creation timestamp
 * that was fixed when the request was constructed.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookJSONRequest extends JSONRequest
{
    public String comment;
    public String confirmationCode;
    public String email;
    public String fullName;
    public int notificationTime;
    public String notificationType;
    public String organizationID;
    public String phone;
    public long serviceID;
    public Slot timeSlot;
    
    /**
     * Formatted once in the constructor, so a request serialised later still carries the time it
     * was created, not the time it was sent.
     */
    private final String m_CreationDate;
    
    /** Creates request for booking. */
    public BookJSONRequest()
    {
        super("Book");
        m_CreationDate = JSONUtil.DATE_FORMAT.format(new Date());
    }

    @Override
    protected JSONArray toJSON() throws JSONException
    {
        JSONObject bookRequest = new JSONObject();
        bookRequest.put("organizationId", organizationID);
        // timeSlot must be set before serialising, because it is dereferenced here for both the
        // slot and the resource IDs.
        bookRequest.put("slotId", timeSlot.slotID);
        bookRequest.put("resourceId", timeSlot.resourceID);
        bookRequest.put("serviceId", serviceID);
        bookRequest.put("fullname", fullName);
        bookRequest.put("phone", phone);
        bookRequest.put("email", email);
        bookRequest.put("comment", comment);
        bookRequest.put("cdate", m_CreationDate);
        bookRequest.put("notificationType", notificationType);
        bookRequest.put("notify", notificationTime);
        // The "code" key is added only when a confirmation code was supplied; otherwise the key is
        // left out.
        if (confirmationCode != null)
        {
            bookRequest.put("code", confirmationCode);
        }
        return new JSONArray().put(bookRequest);
    }
}
