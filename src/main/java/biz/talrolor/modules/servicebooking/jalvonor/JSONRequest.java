/*
 * Wraps a subclass's positional params in a JSON-RPC 2.0 envelope and posts it asynchronously to
 * the endpoint read from global preferences, leaving response handling to the listener. Subclasses
 * supply only the method name and toJSON.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.i18n.I18N;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An abstract representation of a JSON remote procedure call request.
 */
public abstract class JSONRequest
{   
    /**
     * Shared by every request type and incremented on each toJSONString call, so ids start at 1
     * and grow by one per serialisation.
     */
    private static long ID = 1;
    private static final String JSON_RPC_URL = SystemAPI.getGlobalPreference("service_booking_rpc_url");
    
    private final String m_MethodName;

    protected JSONRequest(String methodName)
    {
        m_MethodName = methodName;
    }
      
    public String toJSONString()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("jsonrpc", "2.0")
                .put("method", m_MethodName)
                .put("params", toJSON())
                .put("id", ID++);
        } 
        catch (JSONException e)
        {
            // A JSONException from toJSON is treated as fatal rather than returned.
            Util.die("Error creating JSON object: " + e, e);
        }
        return jsonObject.toString();
    }

    protected abstract JSONArray toJSON() throws JSONException;  

    public static void send(JSONRequest request, NetworkRequestListener listener)
    {
        final HttpRequestParams params = new HttpRequestParams();
        // The UTF-8 body is sent with an Accept-Language header carrying the default language's
        // two-letter code.
        params.addHeader("Accept-Language", I18N.defaultLanguage().iso2);
        Network.asyncPost(JSON_RPC_URL, params, "application/json", request.toJSONString().getBytes(Util.UTF8_CHARSET), listener);
    }
}
