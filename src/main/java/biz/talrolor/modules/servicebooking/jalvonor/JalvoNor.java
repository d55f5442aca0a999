/*
 * Builds the booking data model from the "service_booking_xml_url" global preference and starts
 * its asynchronous load. On success it reports to the caller's status and then asks the module to
 * show its first page, which createFirstModulePage builds as a SalonPage over the same model.
 * Failures pass straight to the caller's status.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.servicebooking.Instance;
import biz.talrolor.modules.servicebooking.Provider;
import biz.talrolor.system.Log;
import biz.talrolor.system.SystemAPI;

/**
 * Entrance point for module. Load data and show first page.
 * 
 */
public class JalvoNor implements Provider {

	private Instance m_Module;

	private BookingDataModel m_DataModel;

	public JalvoNor(Instance module, String companyID, final ModuleInitStatus status) {
		m_Module = module;
		final String xmlURL = SystemAPI.getGlobalPreference("service_booking_xml_url");
		Log.info(getClass().getName(), "Setting service booking XML URL to '" + xmlURL + "'.");
		// The company ID is appended directly, with no separator, so the preference value must end
		// exactly where the ID belongs.
		m_DataModel = new BookingDataModel(xmlURL + companyID);
		status.beginAsyncInit();
		m_DataModel.load(new ModuleInitStatus() {
			@Override
			protected void onSuccess() {
				status.reportSuccess();
				m_Module.displayFirstPage();
			}

			@Override
			protected void onFailure(Throwable ex) {
				status.reportFailure(ex);
			}
		});
	}

	@Override
	public ModulePage createFirstModulePage() {
		return new SalonPage(m_DataModel, m_Module);
	}

}
