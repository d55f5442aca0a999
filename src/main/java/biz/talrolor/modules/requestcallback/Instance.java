/*
 * Provides a callback-request form as an app module. The constructor builds the UICallback widget
 * tree and routes the send button's clicks to sendRequest. init then sets the title and intro text
 * and pushes the page onto the module's page stack. sendRequest checks the input and posts it to
 * the server while a progress dialog is shown. It reads the XML reply to pick the message box
 * text, and clears the form only on success.
 */
package biz.talrolor.modules.requestcallback;

import biz.talrolor.common.Application;
import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.ServerAPI;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.StandardModulePage;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.i18n.I18N;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.ProgressDialog;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;
import biz.talrolor.util.XmlUtil;

import org.w3c.dom.Element;

public final class Instance extends biz.talrolor.common.modules.Module {

	/**
	 * Owns the form widgets. It is built once in the constructor and shared by init, sendRequest
	 * and clearFields.
	 */
	private final UICallback m_UI;


	public Instance() {
		super(Strings.TITLE, Resources.getImage("myapps_modules_requestcallback_icon.png", true));
		setSelectedIcon(Resources.getImage("myapps_modules_requestcallback_icon_selected.png", true));
		// Only the unselected icon is swapped for the iOS 7 tab style; the selected icon stays as
		// set above.
		if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
			setIcon(Resources.getImage("myapps_modules_requestcallback_icon_ios7.png", true));
		}

		m_UI = new UICallback();
		m_UI.uiSendButton.clickListeners().addStrongListener(new ClickListener() {
			@Override
			public void onClicked(View view, Object param) {sendRequest();}
		});
	}
	@Override
	public void init(ApplicationXML appXML, Element moduleXML, ModuleInitStatus status) {
		parseModuleTitle(moduleXML, m_UI.uiTitleBar, Strings.TITLE);
		// The intro text comes from the application XML, not from Strings, so
		// UICallback.onLanguageChanged leaves it as it is.
		m_UI.uiFieldText.setText(appXML.requestCallBackMessage());

		pageStack.push(new StandardModulePage(m_UI.uiMainLayout, m_UI.uiTitleBar));
		status.reportSuccess();
	}



	private void sendRequest() {
		final String name = m_UI.uiNameInputLine.text();
		final String phone = m_UI.uiPhoneInputLine.text();
		final String email = m_UI.uiEmailInputLine.text();
		final String fill = m_UI.uiFillTextArea.text();

		// Whitespace-only input counts as empty. The free-text field is not checked and may be
		// sent empty.
		if (Util.isEmptyOrWhitespace(name) || Util.isEmptyOrWhitespace(phone) || Util.isEmptyOrWhitespace(email)) {
			Util.showMessageBox(Strings.FILL_MESSAGE);
			return;
		}
		// The format is checked only after all three required fields are non-blank, so only one
		// message box appears per click.
		if (!Util.isValidEmail(email)) {
			Util.showMessageBox(Strings.INVALID_EMAIL);
			return;
		}
		// Fields are cleared only once the server accepts the request, so on any server or network
		// error the user's input is kept.

		HttpRequestParams params = new HttpRequestParams();
		params.addParam("app_id", Application.appID());
		params.addParam("name", name);
		params.addParam("phone", phone);
		params.addParam("email", email);
		params.addParam("content", fill);
		params.addParam("lang", I18N.currentLanguage().iso2);

		// Every callback branch below closes this dialog before showing its message box.
		final ProgressDialog progressDialog = Dialogs.createProgressDialog();
		progressDialog.setMessage(biz.talrolor.util.Strings.LOADING);
		progressDialog.show();

		ServerAPI.asyncPost("requestcallback/send", params, new NetworkRequestListener() {
			@Override
			public void onCompleted(NetworkRequest request, byte[] data) {
				// A reply that does not parse as XML is logged in full, decoded as UTF-8.
				Element root = XmlUtil.parseXML(data);
				if (root == null) {
					Log.error(getClass().getName(), "Bad response from the server: '" + new String(data, Util.UTF8_CHARSET) + "'.");
					progressDialog.close();
					Util.showMessageBox(Strings.SEND_ERROR);
					return;
				}
				String answer = Strings.SEND_SUCCESSFUL;
				// Any errorCode element marks failure, whatever its text. A non-empty message
				// element is appended after a space: for example, message 'Busy' gives SEND_ERROR
				// + " Busy".
				if (XmlUtil.getElementByTagName(root, "errorCode") != null) {
					answer = Strings.SEND_ERROR;

					String additionalInfo = XmlUtil.getElementTextByTagName(root, "message");
					if (!Util.isEmpty(additionalInfo)) {
						answer += " " + additionalInfo;
					}
					Log.error(getClass().getName(), "Server reported error: '" + new String(data, Util.UTF8_CHARSET) + "'.");
				} else {
					clearFields();
				}
				progressDialog.close();
				Util.showMessageBox(answer);
			}

			@Override
			public void onFailed(NetworkRequest request, Throwable exception) {
				Log.error(getClass().getName(), "Error on network request.", exception);
				progressDialog.close();
				Util.showMessageBox(Strings.SEND_ERROR);
			}
		});
	}
	public void clearFields() {
		m_UI.uiNameInputLine.clear();
		m_UI.uiPhoneInputLine.clear();
		m_UI.uiEmailInputLine.clear();
		m_UI.uiFillTextArea.clear();
	}
}
