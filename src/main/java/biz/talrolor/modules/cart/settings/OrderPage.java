/*
 * Detail page for a single order: it titles itself with the order number and fills its list
 * through an OrderPageListAdapter built from the same history element.
 */
package biz.talrolor.modules.cart.settings;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.primitives.Color;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

public final class OrderPage extends UIOrder implements ModulePage {
    public OrderPage(OrdersHistoryElement data) {
        Theme.apply(uiTitleBar);
        uiMain.setBackgroundColor(Color.WHITE);
        // The order ID is appended directly after the string constant.
        uiTitleBar.setText(Strings.SHOP_ORDER_NUMBER + data.orderID);
        uiListView.setAdapter(new OrderPageListAdapter(data));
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
