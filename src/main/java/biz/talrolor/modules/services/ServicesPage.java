/*
 * Lists the children of one category and navigates on taps. A category pushes another ServicesPage
 * built for that category's id. A service pushes a ServiceInfoPage. Both go onto the module's page
 * stack, so each level sits above the page it came from.
 */
package biz.talrolor.modules.services;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.system.Log;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

/**
 * Implementation of services page.
 */
public final class ServicesPage extends UIServicesList implements ModulePage {

	@Override
	public TitleBar titleBar() {
		return uiTitleBar;
	}

	@Override
	public View rootView() {
		return uiMain;
	}

	/**
	 * Constructor.
	 */
	public ServicesPage(final ServicesDataModel dataModel, final Instance service, final long id) {
		Theme.apply(uiTitleBar);
		final Instance servicesModule = service;
		final ServicesListAdapter adapter = new ServicesListAdapter(dataModel, id);
		uiListView.setAdapter(adapter);
		// Added as a strong listener, so the list view itself holds the handler rather than
		// relying on another reference.
		uiListView.clickListeners().addStrongListener(new ClickListener() {
			@Override
			public void onClicked(final View view, final Object object) {
				// The click payload is the row index boxed as an Integer, in the adapter's order.
				final int index = ((Integer) object).intValue();
				final ServicesDbEntry item = adapter.getServicesDbEntry(index);
				if (item == null) {
					Log.error(getClass().getName(), "Element with index " + index + " not found.");
				} else if (item.isCategory()) {
					Log.info(getClass().getName(), "Service category with ID " + item.itemId
							+ " clicked.");
					// The nested page reuses the same data model and queries it with the clicked
					// category's itemId as the parent.
					servicesModule.pageStack.push(new ServicesPage(dataModel, servicesModule,
							item.itemId));
				} else {
					Log.info(getClass().getName(), "Service with ID " + item.itemId + " clicked.");
					servicesModule.pageStack.push(new ServiceInfoPage(dataModel, item));
				}
			}
		});
	}
}
