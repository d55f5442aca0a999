/*
 * Step two of booking lists a salon's services and walks down category levels. The public
 * constructor fetches the filtered top level and shows a loading indicator meanwhile; the private
 * one reuses a category's children without a request. A leaf tap pushes ResourcePage and a
 * category tap pushes another ServicePage, so back navigation climbs one level at a time.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.servicebooking.Instance;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

import java.util.List;

public class ServicePage extends UIBookingList implements ModulePage
{
	private ServicePage(final Instance module, final Salon salon, List<Service> items, final int sex, final String date)
	{
		initPage();
		initList(module, salon, items, sex, date);
	}

	public ServicePage(final Instance module, final Salon salon, final int sex, final String date)
	{
		initPage();
		uiListView.setLoadingIndicatorVisible(true);

		final ServiceDataModel model = new ServiceDataModel();
		model.load(salon.salonID, sex, new NetworkRequestListener()
		{
			@Override
			public void onCompleted(NetworkRequest request, byte[] data)
			{
				// The listener ignores data; the services come from the model, which parsing
				// filled before this call.
				uiListView.setLoadingIndicatorVisible(false);
				initList(module, salon, model.getServices(), sex, date);
			}

			@Override
			public void onFailed(NetworkRequest request, Throwable e)
			{
				Util.showMessageBox(Strings.ERROR_RETRIEVING_SERVICES);
				// On failure the page removes itself after the error message.
				module.pageStack.back();
			}
		});
	}

	private void initPage()
	{
		Theme.apply(uiTitleBar);
		uiStep.setText(Strings.STEP_2);
		uiStepName.setText(Strings.CHOOSE_SERVICE);
	}

	/**
	 * Used by both constructors once the services are known; sex and date pass on unchanged to the
	 * next page.
	 */
	private void initList(final Instance module, final Salon salon, List<Service> services, final int sex, final String date)
	{
		final ServiceListAdapter adapter = new ServiceListAdapter(services);
		uiListView.setAdapter(adapter);
		uiListView.clickListeners().addStrongListener(new ClickListener()
		{
			@Override
			public void onClicked(View view, Object elementIndex)
			{
				int index = (Integer)elementIndex;
				final Service service = adapter.getService(index);

				if (!service.isCategory())
					module.pageStack.push(new ResourcePage(module, salon, service, sex, date));
				else
					module.pageStack.push(new ServicePage(module, salon, service.getServices(), sex, date));
			}
		});
	}

	@Override
	public TitleBar titleBar()
	{
		return uiTitleBar;
	}

	@Override
	public View rootView()
	{
		return uiMain;
	}
}
