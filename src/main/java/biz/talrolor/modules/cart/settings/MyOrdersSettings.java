/*
 * Shows the order history as a list backed by MyOrdersAdapter, where clicking a row pushes an
 * OrderPage for that order onto the page stack. A listener on the data model reloads the adapter
 * and refreshes the list whenever the model notifies it.
 */
package biz.talrolor.modules.cart.settings;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.common.modules.ModulePageStack;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

public class MyOrdersSettings extends UIMyOrders implements ModulePage {

    public MyOrdersSettings(OrdersDataModel dataModel, final ModulePageStack pageStack) {
        Theme.apply(uiMain, uiTitleBar);

        final MyOrdersAdapter adapter = new MyOrdersAdapter(dataModel);
        uiListView.setAdapter(adapter);

        uiListView.clickListeners().addStrongListener(new ClickListener() {
            @Override
            public void onClicked(View widget, Object param) {
				// When the history is empty the only row is the placeholder, and getItem on the
				// empty history would throw, so clicks are ignored.
				if (!adapter.isEmpty()) {
					// The click parameter is read as the row index.
					pageStack.push(new OrderPage(adapter.getItem((Integer) param)));
				}
			}
		});

        dataModel.addStrongListener(new Runnable() {
            @Override
            public void run() {
                adapter.updateData();
                uiListView.update();
            }
        });
    }

    @Override
    public View rootView() {
        return uiMain;
    }

    @Override
    public TitleBar titleBar() {
        return uiTitleBar;
    }
}
