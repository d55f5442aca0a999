/*
 * Adapts the order history from an OrdersDataModel to a ListView, turning each order into a row
 * with a bold label of its number and date followed by a right arrow. The history is read once at
 * construction and again only when updateData is called, after which the list view itself has to
 * be updated. An empty history still yields one disabled row that holds a no-orders screen.
 */
package biz.talrolor.modules.cart.settings;

import biz.talrolor.modules.cart.CartImages;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.ui.widgets.Widgets;
import biz.talrolor.util.AbstractListViewAdapter;

import java.util.List;

public final class MyOrdersAdapter extends AbstractListViewAdapter {
    private List<OrdersHistoryElement> m_History;
    private final OrdersDataModel m_Model;

    public MyOrdersAdapter(OrdersDataModel model) {
        m_Model = model;
        updateData();
    }

    public void updateData() {
        // Replaces the snapshot with a fresh getAll() result; rows already on screen change only
        // after the list view updates.
        m_History = m_Model.getAll();
    }

    public OrdersHistoryElement getItem(int index) {
        return m_History.get(index);
    }

    public boolean isEmpty() {
        return m_History.size() == 0;
    }

    @Override
    public int numItems() {
        // Reports one row when the history is empty, so the placeholder has a row to appear in;
        // for example, 0 orders give 1 row and 3 orders give 3 rows.
        return m_History.size() > 0 ? m_History.size() : 1;
    }

    @Override
    public View getItem(int row, View oldView, ListView parent) {
        // oldView is never reused: each call builds a new label, arrow and layout.
        if (m_History.size() == 0) {
            return createNoOrdersLabel();
        }

        // One margin value is used around the label and on both sides of the arrow.
        final int x = 20;
        final int y = 20;

        OrdersHistoryElement element = m_History.get(row);

        Label fileLabel = Widgets.createLabel();
        fileLabel.layoutParams().setMargins(x, y, x, y);
        // The label fills the width and wraps its height; with weight 1 it takes the space the
        // fixed 10x15 arrow does not use.
        fileLabel.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        fileLabel.layoutParams().setWeight(1.0f);
        fileLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 20, FontStyle.BOLD));
        fileLabel.setText(String.format(Strings.ORDER, element.orderID, element.dateFormatted()));
        fileLabel.setTextColor(Color.BLACK);

        ImageView arrowWidget = Widgets.createImageView();
        // The arrow has a fixed size and zero weight, so the label takes the rest of the row.
        arrowWidget.layoutParams().setSize(10, 15);
        arrowWidget.layoutParams().setMargins(x, 0, x, 0);
        arrowWidget.layoutParams().setWeight(0f);
        arrowWidget.setImage(CartImages.settingsRightArrow);

        LinearLayout layout = Layouts.createLinearLayout();
        layout.setAlignment(Alignment.CENTER);
        layout.add(fileLabel);
        layout.add(arrowWidget);

        return layout;
    }

    private View createNoOrdersLabel() {
        // The placeholder is built from the no-orders screen and given a white background.
        UINoOrdersScreen ui = new UINoOrdersScreen();
        ui.uiCartIcon.setImage(CartImages.noOrdersCartIcon);
        ui.uiMain.setBackgroundColor(Color.WHITE);
        return ui.uiMain;
    }

    @Override
    public boolean isItemEnabled(int row) {
        // The placeholder row is disabled, so it does not behave like an order.
        return m_History.size() != 0;
    }
}
