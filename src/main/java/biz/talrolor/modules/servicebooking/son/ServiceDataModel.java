/*
 * Loads a salon's services, keeps the top-level entries that suit the chosen sex, then signals the
 * caller's listener. The listener gets no payload; callers read the result through getServices
 * once completion is reported.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDataModel
{
	private final List<Service> m_Services = new ArrayList<>();

	public void load(int salonID, final int sex, final NetworkRequestListener listener)
	{
		SONRequests.get("salons/" + salonID + "/services", new NetworkRequestListener()
		{
			@Override
			public void onCompleted(NetworkRequest request, byte[] data)
			{
				try
				{
					// Parsing finishes before completion is reported, so getServices is already
					// filled when the listener runs.
					parseServices(sex, data);
				}
				catch (JSONException e)
				{
					listener.reportFailure(request, e);
					return;
				}

				listener.reportCompletion(request, null);
			}

			@Override
			public void onFailed(NetworkRequest request, Throwable exception)
			{
				listener.reportFailure(request, exception);
			}
		});
	}

	private void parseServices(int sex, byte[] data) throws JSONException
	{
		// The response is a UTF-8 JSON array of service objects.
		final String servicesData = new String(data, Util.UTF8_CHARSET);
		final JSONArray jsonServices = new JSONArray(servicesData);

		for (int i = 0; i < jsonServices.length(); ++i)
		{
			final JSONObject jsonService = jsonServices.getJSONObject(i);
			final Service service = new Service(jsonService);
			// Unisex services always pass; otherwise sex 0 keeps male services and sex 1 keeps
			// female ones, so male true with female false is dropped for sex 1. Children inside
			// categories are not filtered here.
			if ((service.male && service.female) || (sex == 0 && service.male) || (sex == 1 && service.female))
				m_Services.add(service);
		}
	}

	public List<Service> getServices()
	{
		return Collections.unmodifiableList(m_Services);
	}
}
