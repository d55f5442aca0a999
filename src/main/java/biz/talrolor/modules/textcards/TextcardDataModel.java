/*
 * Fetches one card chosen from the list. The page ID becomes the id parameter of a request to
 * /textcards/GetpageXML. The inherited load reports to the given status and passes the card to the
 * handler.
 */
package biz.talrolor.modules.textcards;

import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.textcard.TextcardHandler;
import biz.talrolor.net.HttpRequestParams;

public final class TextcardDataModel extends biz.talrolor.common.modules.textcard.TextcardDataModel {
	public TextcardDataModel(ModuleInitStatus initStatus, String id, TextcardHandler handler) {
		HttpRequestParams params= new HttpRequestParams();
		params.addParam("id", id);
		
		load("/textcards/GetpageXML", params, initStatus, handler);
	}
}
