/*
 * Requests the single text card for the running application. The app ID is sent as the app_id
 * parameter to /textcard/GetpageXML through the inherited load, along with the init status and the
 * handler that gets the parsed card.
 */
package biz.talrolor.modules.textcard;

import biz.talrolor.common.Application;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.textcard.TextcardHandler;
import biz.talrolor.net.HttpRequestParams;

public final class TextcardDataModel extends biz.talrolor.common.modules.textcard.TextcardDataModel {
	public TextcardDataModel(ModuleInitStatus initStatus, TextcardHandler handler) {
		HttpRequestParams params= new HttpRequestParams();
		params.addParam("app_id", Application.appID());
		load("/textcard/GetpageXML", params, initStatus, handler);
	}
}
