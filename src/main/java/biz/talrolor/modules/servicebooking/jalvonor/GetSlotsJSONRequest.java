/*
 * Serialises a slot-availability query as positional getSlots params: organization ID, service ID,
 * a resource list and a from/to interval object.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a JSON request of getting open time slots for booking.
 */
public class GetSlotsJSONRequest extends JSONRequest
{
    public String organizationID;
    public long serviceID;
    public long resourceID;
    public Date from;
    public Date to;
    
    public GetSlotsJSONRequest()
    {
        super("getSlots");
    }
    
    @Override
    protected JSONArray toJSON() throws JSONException
    {
        JSONArray resources = new JSONArray();
        // A resourceID of -1 leaves the resources array empty; any other value becomes its single
        // element, so 7 gives [7].
        if (resourceID != -1)
        {    
            resources.put(resourceID);
        }

        JSONObject interval = new JSONObject();
        // from and to are formatted unconditionally with JSONUtil.DATE_FORMAT, so both must be set
        // before sending.
        interval.put("from", JSONUtil.DATE_FORMAT.format(from));
        interval.put("to", JSONUtil.DATE_FORMAT.format(to));
        
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(organizationID);
        jsonArray.put(serviceID);
        jsonArray.put(resources);
        jsonArray.put(interval);        
        return jsonArray;
    }
}
