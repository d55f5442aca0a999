/*
 * Wraps a Product view as a module page and wires its buying controls. Buying is offered only when
 * a "cart" module exists and the product is available; otherwise the quantity controls are hidden.
 * The quantity label and the selector open one shared selection sheet, and its OK result is stored
 * in m_QtyIndex. The buy button stores the product in BoughtProductsCache, then sends a
 * MsgPutToCart to the cart module.
 */
package biz.talrolor.common.modules.catalogue;

import biz.talrolor.common.AbstractModuleFactory;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.common.modules.cart.MsgPutToCart;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.ActionSheets;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheet;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheetListener;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

public class ProductPage implements ModulePage {

    private final Product m_UI;

    private final String m_Currency;
    /**
     * Zero-based index into QUANTITY_SELECTOR_ITEMS, so the quantity sent is the index plus 1. It
     * starts at 0, meaning quantity 1.
     */
    private int m_QtyIndex;

    /**
     * Created only when buying is possible. Otherwise it stays null, and no listener that uses it
     * is attached.
     */
    private SingleSelectionActionSheet m_QtySheet;

    public ProductPage(final ProductDbEntry product, final ImageResources images,
            final BoughtProductsCache cache, final String catalogueID, String currency,
            final boolean showInStock) {

        m_UI = new Product(product, images, currency);
        Theme.apply(m_UI.mainLayout(), m_UI.titleBar());
        m_Currency = currency;

        boolean canBuy = AbstractModuleFactory.getModule("cart") != null && product.isAvailable;
        m_UI.setQuantitySelectionEnabled(canBuy);

        // Only turns the stock row on. When false, the row keeps whatever visibility UIProduct
        // gave it.
        if (showInStock) {
            m_UI.uiStockLayout.setVisible(true);
        }

        if (canBuy == false) {
            m_UI.uiQuantityLayout.setVisible(false);
        } else {
            m_QtySheet = ActionSheets.createSingleSelectionActionSheet(QUANTITY_SELECTOR_ITEMS,
                    Dialog.OK_CANCEL);
            m_QtySheet.setTitle(Strings.SELECT_QUANTITY_DIALOG_TITLE);
            m_QtySheet.setSelectedIndex(m_QtyIndex);

            ClickListener clicks = new ClickListener() {
                @Override
                public void onClicked(View view, Object parameter) {
                    // The listener is set again on every click before the sheet is shown. This
                    // lets one sheet serve both the label and the selector.
                    m_QtySheet.setListener(new SingleSelectionActionSheetListener() {
                        @Override
                        public void onActionSheetClosed(SingleSelectionActionSheet sheet,
                                ActionSheetButton button, int selectedIndex) {
                            // Cancel keeps the previous index and the previous selector text.
                            if (button == ActionSheetButton.OK_BUTTON) {
                                m_QtyIndex = selectedIndex;
                                // Example: selected index 4 shows "5" on the selector, and the
                                // next purchase sends quantity 5.
                                m_UI.quantitySelector().setText(QUANTITY_SELECTOR_ITEMS[m_QtyIndex]);
                            }
                        }
                    });
                    m_QtySheet.show();
                }
            };

            m_UI.quantityLabel().clickListeners().addStrongListener(clicks);
            m_UI.quantitySelector().clickListeners().addStrongListener(clicks);

            m_UI.buyButton().clickListeners().addStrongListener(new ClickListener() {
                @Override
                public void onClicked(View view, Object parameter) {
                    int qty = m_QtyIndex + 1;

                    // The product is cached before the message is sent, so later lookups by its
                    // element ID can find it.
                    cache.add(product);

                    // The product's own moduleID is used when it is set. When it is null, the
                    // page's catalogueID is sent instead.
                    AbstractModuleFactory.sendMessage("cart", new MsgPutToCart(
                            product.elementID, qty, product.moduleID == null ? catalogueID
                                    : product.moduleID, m_Currency));
                }
            });
        }
    }

    /**
     * Ten fixed choices. Each label is the quantity, and its index is one less.
     */
    private static final String[] QUANTITY_SELECTOR_ITEMS = { "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "10" };

    @Override
    public TitleBar titleBar() {
        return m_UI.titleBar();
    }

    @Override
    public View rootView() {
        return m_UI.mainLayout();
    }
}
