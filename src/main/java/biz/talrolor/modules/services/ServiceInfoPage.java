/*
 * Detail screen for one service entry: the entry's name goes into the themed title bar and its
 * description into the body, and the main layout serves as the page root.
 */
package biz.talrolor.modules.services;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

/**
 * Implementation of info page for service.
 */
public final class ServiceInfoPage extends UIServiceInfo implements ModulePage {
	/**
	 * Constructor.
	 */
	public ServiceInfoPage(final ServicesDataModel dataModel, final ServicesDbEntry item) {
		Theme.apply(uiScrollLayout, uiTitleBar);
		uiTitleBar.setText(item.name);
		uiDescription.setText(item.description);

	}

	@Override
	public TitleBar titleBar() {
		return uiTitleBar;
	}

	@Override
	public View rootView() {
		return uiMainLayout;
	}
}
