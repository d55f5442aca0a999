/*
 * Builds the sendCode JSON-RPC call, whose params are, in order, organization ID, phone and full
 * name; callers pass the formatted phone from the account model.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import org.json.JSONArray;

/**
 * Represents a request of sending confirmation code to phone number.
 */
public class ConfirmationCodeJSONRequest extends JSONRequest
{
    private final String m_OrganizationID;
    private final String m_Phone;
    private final String m_fullName;
    
    public ConfirmationCodeJSONRequest(String organizationID, String phone, String fullName)
    {
        super("sendCode");        
        m_OrganizationID = organizationID;        
        m_Phone = phone;
        m_fullName = fullName;
    }

    @Override
    protected JSONArray toJSON()
    {
        // Order matters because the params are positional.
        return (new JSONArray())
            .put(m_OrganizationID)
            .put(m_Phone)
            .put(m_fullName);
    }        
}
