/*
 * Loads one salon's staff schedule for one date. It keeps only the resources that offer the
 * requested service and have at least one slot where that service fits. Callers read the results
 * through getResources once the listener's completion is reported, which carries null data.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.util.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceDataModel {
    private final List<Resource> m_Resources = new ArrayList<Resource>();


    /**
     * Requests schedule/<salonID> with the date as a parameter; SONRequests adds its shared
     * headers to these params.
     */
    public void load(final int salonID, final Service service, final String date, final NetworkRequestListener listener) {
        String command = "schedule/" + salonID;
        HttpRequestParams params = new HttpRequestParams();
        params.addParam("date", date);
        SONRequests.get(command, params, new NetworkRequestListener() {
            @Override
            public void onCompleted(NetworkRequest request, byte[] data) {
                try {
                    parseResources(service,data);
                } catch (Exception e) {
                    listener.reportFailure(request, e);
                    return;
                }
                listener.reportCompletion(request, null);
            }

            @Override
            public void onFailed(NetworkRequest request, Throwable exception) {
                listener.reportFailure(request, exception);
            }
        });
    }

    /**
     * Resources are appended without clearing, so a second load on the same model adds to the
     * list.
     */
    private void parseResources(Service service, byte[] data) throws JSONException, ParseException {
        String resourcesData = new String(data, Util.UTF8_CHARSET);
        JSONArray jsonResources = new JSONArray(resourcesData);

        for (int i = 0; i < jsonResources.length(); i++) {
            JSONObject jsonResource = jsonResources.getJSONObject(i);
            Resource resource = new Resource(jsonResource);
            // Example: a resource offering services 3 and 5 is skipped for service 4 without
            // computing its slots.
            if (resource.getServiceIDs().contains(service.serviceID)) {
                String [] timeSlots = resource.getTimeSlotsForService(service);
                if (timeSlots.length != 0) m_Resources.add(resource);
            }
        }
    }

    public List<Resource> getResources() {
        return Collections.unmodifiableList(m_Resources);
    }

}
