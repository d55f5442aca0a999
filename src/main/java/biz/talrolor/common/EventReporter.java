package biz.talrolor.common;

import biz.talrolor.i18n.I18N;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides ability to report user actions as events to the server.
 * 
 */
public class EventReporter {

	/**
	 * Calls server to report an event. The message must provide information about the event.
	 * 
	 * @param name
	 *            The event name
	 * @param data
	 *            Arbitrary data related to the event
	 */
	private static void report(final String name, final String data) {
		// Every event carries the application ID and the current language code along with its name
		// and data.
		HttpRequestParams params = new HttpRequestParams();
		params.addParam("app_id", Application.appID());
		params.addParam("lang", I18N.currentLanguage().iso2);
		params.addParam("event_name", name);
		params.addParam("add_params", data);

		// The result is only logged, so a failed report is neither retried nor passed back to the
		// caller.
		ServerAPI.asyncPost("editor/registerEvent", params, new NetworkRequestListener() {
			@Override
			public void onCompleted(NetworkRequest request, byte[] data) {
				Log.info(EventReporter.class.getName(), "Event '" + name + "' successfully reported.");
			}

			@Override
			public void onFailed(NetworkRequest request, Throwable exception) {
				Log.error(EventReporter.class.getName(), "Network error during event reporting ('" + name + "': '"
						+ data + "').", exception);
			}
		});
	}

	/**
	 * Packs the data into a JSON object and reports it to the server
	 * 
	 * @param name
	 *            Event name
	 * @param data1
	 *            First data to report
	 * @param data2
	 *            Second data to report
	 */
	public static void reportEvent(String name, String data1, String data2) {
		// The two values are stored under the keys "1" and "2"; JSONObject.put leaves out a key
		// whose value is null.
		JSONObject data = new JSONObject();
		try {
			data.put("1", data1);
			data.put("2", data2);
			report(name, data.toString());
		} catch (JSONException e) {
			Log.error(
					EventReporter.class.getName(),
					"Error during event reporting. Event name='" + name + "', data1='" + data1 + "', data2='" + data2
							+ "'.", e);
		}
	}
}
