/*
 * Sets up the salon booking provider by pointing SONRequests at a URL from a global preference
 * plus the company ID. It then fetches geo data and, only after that succeeds, the salon list.
 * Both payloads build one SONDataModel, whose salons back the SalonListAdapter that
 * createFirstModulePage hands to the first page. Init status goes async first, and each path ends
 * in exactly one success or failure report.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.servicebooking.Instance;
import biz.talrolor.modules.servicebooking.Provider;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;
import biz.talrolor.system.SystemAPI;

import org.json.JSONException;

public class SOnline implements Provider
{
	private Instance m_Module;
	private SalonListAdapter m_Adapter;

	public SOnline(Instance module, String companyID, final ModuleInitStatus status)
	{
		m_Module = module;

		String url = SystemAPI.getGlobalPreference("service_booking_son_xml_url");
		Log.info(getClass().getName(), "Setting service booking XML URL to '" + url + "'.");
		SONRequests.init(url, companyID);

		// Marks init as pending; every callback path below settles it with reportSuccess or
		// reportFailure.
		status.beginAsyncInit();
		SONRequests.get("geo", new NetworkRequestListener()
		{
			@Override
			public void onCompleted(NetworkRequest request, final byte[] geoData)
			{
				// Salons are requested only inside the geo callback, so both byte arrays are
				// available together for the model.
				SONRequests.get("salons", new NetworkRequestListener()
				{
					@Override
					public void onCompleted(NetworkRequest request, byte[] salonsData)
					{
						final SONDataModel model;
						try
						{
							model = new SONDataModel(geoData, salonsData);
						}
						catch (JSONException e)
						{
							status.reportFailure(e);
							return;
						}

						status.reportSuccess();
						// createFirstModulePage reads m_Adapter, so displayFirstPage must follow
						// this assignment; before it the field is null.
						m_Adapter = new SalonListAdapter(model.getSalons());
						m_Module.displayFirstPage();
					}

					@Override
					public void onFailed(NetworkRequest request, Throwable exception)
					{
						Log.error(getClass().getName(), "Error on network request.", exception);
						status.reportFailure(exception);
					}
				});
			}

			@Override
			public void onFailed(NetworkRequest request, Throwable exception)
			{
				Log.error(getClass().getName(), "Error on network request.", exception);
				status.reportFailure(exception);
			}
		});
	}

	@Override
	public ModulePage createFirstModulePage()
	{
		return new SalonPage(m_Adapter, m_Module);
	}
}
