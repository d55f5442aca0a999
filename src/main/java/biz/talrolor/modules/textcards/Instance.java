/*
 * Runs a module that lists text cards and opens one on tap. init fills the list view from a
 * TextcardsDataModel, adds a click listener, pushes the list page and reports success. A tap takes
 * the stored entry at that row and calls loadPage. loadPage shows a progress dialog while a
 * TextcardDataModel fetches the card by its page ID. The handler then titles the card with the
 * model's header and pushes it over the list.
 */
package biz.talrolor.modules.textcards;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.StandardModulePage;
import biz.talrolor.common.modules.textcard.Textcard;
import biz.talrolor.common.modules.textcard.TextcardHandler;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.ProgressDialog;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;

import org.w3c.dom.Element;

public class Instance extends biz.talrolor.common.modules.Module {
	
	private final UITextcardsList m_UI;
	private TextcardDataModel m_TextcardDataModel;
		
	public Instance() {
		super(Strings.TITLE, Resources.getImage("myapps_modules_textcards_icon.png", true));
		setSelectedIcon(Resources.getImage("myapps_modules_textcards_icon_selected.png", true));
		
		if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
			setIcon(Resources.getImage("myapps_modules_textcards_icon_ios7.png", true));
		}
		
		m_UI = new UITextcardsList();
	}
	
	@Override
	public void init(ApplicationXML appXML, Element moduleXML, ModuleInitStatus status) {
		// The title bar is set before anything is pushed, so the list page appears with the module
		// title from the XML.
		parseModuleTitle(moduleXML, m_UI.uiTitleBar, Strings.TITLE);
		
		// create model:
		final TextcardsDataModel bookDataModel = new TextcardsDataModel(m_UI.uiListView);
		
		// set model:
		m_UI.uiListView.setAdapter(bookDataModel);
		m_UI.uiListView.clickListeners().addStrongListener(new ClickListener() {
			@Override
			public void onClicked(View view, Object data) {
				// The click data is used as the Integer row index into the model's stored items.
				loadPage(bookDataModel.getStoredItemData((Integer)data));
			}
		});
		
		pageStack.push(new StandardModulePage(m_UI.uiMain, m_UI.uiTitleBar));
		// Success is reported as soon as the list is wired, without waiting for the list data.
		// Card loads report to their own status objects.
		status.reportSuccess();
	}
	
	private void loadPage(TextcardsDbEntry textcardInfo) {
		//Start loading
		final ProgressDialog progressDialog = Dialogs.createProgressDialog(); 
		progressDialog.show();
		progressDialog.setMessage(biz.talrolor.util.Strings.LOADING);
		
		// Each tap replaces this field. The handler reads the field when it runs, so it uses the
		// header of the most recently created model.
		m_TextcardDataModel = new biz.talrolor.modules.textcards.TextcardDataModel(new ModuleInitStatus() {
			@Override
			protected void onSuccess() {
				// Success and failure both only close the dialog. A failed load leaves the list on
				// screen with nothing pushed.
				progressDialog.close();
			}
			@Override
			protected void onFailure(Throwable cause) {
				progressDialog.close();
			}
		}, textcardInfo.pageID, new TextcardHandler() {

			@Override
			public void handle(Textcard textcard) {
				textcard.titleBar().setText(m_TextcardDataModel.header());
				Instance.this.pageStack.push(new StandardModulePage(textcard.rootView(), textcard.titleBar()));
			}
		});
	} 
}
