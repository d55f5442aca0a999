/*
 * Static gateway for all calls to the booking service. init stores the base URL and the two
 * headers that every request carries; get and post append the command to that URL. init must run
 * before any request, since each method reads the stored fields.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.SystemAPI;

public class SONRequests {
    private static String m_MainURL;
    private static HttpRequestParams m_Params;


    public static void init(String mainURL, String organizationID) {
        m_Params = new HttpRequestParams();
        m_Params.setHeader("X-API-Key", organizationID);
        m_Params.setHeader("X-Device-ID", SystemAPI.uniqueDeviceID());
        m_MainURL = mainURL;
    }

    public static void get(String command, NetworkRequestListener listener) {
        Network.asyncDownload(m_MainURL+command, m_Params, listener);
    }

    public static void get(String command, HttpRequestParams params, NetworkRequestListener listener) {
        // The shared headers are copied into the caller's params, so that object is changed.
        for (HttpRequestParams.Header header : m_Params.allHeaders()) params.addHeader(header.name, header.value);
        Network.asyncDownload(m_MainURL+command, params, listener);
    }

    public static void post(String command, String params, NetworkRequestListener listener) {
        // The JSON string becomes the request body, sent with content type application/json.
        Network.asyncPost(m_MainURL+command, m_Params, "application/json", params.getBytes(), listener);
    }
}
