/*
 * Builds the cart account form: it fills name, contact, address and comment inputs from an
 * AccountDataModel, lets the user pick a payment method and a delivery type from action sheets
 * built from the CartDataModel lists, and on save validates and writes everything back before
 * running the caller's callback. Selection state lives in two indices and in the selector texts,
 * and the chosen ID is recovered by looking up the selector text in title-to-ID maps that are
 * filled when the sheet items are first built. Each OK in a sheet rewires the matching info
 * buttons so they show that item's description in a message box. Callers can hide the payment or
 * delivery sections and ask whether any exist.
 */
package biz.talrolor.modules.cart.settings;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.cart.CartDataModel;
import biz.talrolor.modules.cart.CartImages;
import biz.talrolor.modules.cart.DeliveryType;
import biz.talrolor.modules.cart.PaymentMethod;
import biz.talrolor.primitives.Color;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.ActionSheets;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheet;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheetListener;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.dialogs.MessageBoxListener;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.InputLine;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAccountSettings extends UIMyAccount implements ModulePage {
    /**
     * This is the silentSelectedIndex value that means the sheet closed with no row picked, so an
     * OK that carries it is ignored.
     */
    private static final int NO_CHOICE = -1;

    /**
     * Set once from the constructor; when true the promo field is shown, and delivery becomes free
     * once the cart total reaches the type's threshold.
     */
    private final boolean m_Checkout;

    private CartDataModel m_CartDataModel;
    /**
     * These title-to-ID maps are filled along with the selector arrays and turn the selector text
     * back into an ID.
     */
    private Map<String, String> m_PaymentMethodsMap;
    private Map<String, String> m_DeliveryTypesMap;
    /**
     * Holds the row last confirmed with OK; it starts at 0 and is handed back to the sheet each
     * time it opens.
     */
    private int m_PaymentMethodIndex;
    private int m_DeliveryMethodIndex;
    private final SingleSelectionActionSheet m_PaymentSheet;
    private final SingleSelectionActionSheet m_DeliverySheet;
    /**
     * Cached title arrays stay null until the first call of paymentSelectorItems or
     * deliverySelectorItems builds them.
     */
    private String[] m_PaymentMethodsArray;
    private String[] m_DeliveryTypesArray;
    /**
     * True while an info message box is open, so repeated clicks cannot stack a second box; the
     * box's close listener clears it.
     */
    private boolean m_PaymentInfoVisible;
    private boolean m_DeliveryInfoVisible;

    public MyAccountSettings(final AccountDataModel accountDataModel,
                             String buttonText, final Runnable buttonListener, CartDataModel cartDataModel, boolean checkout) {
        m_Checkout = checkout;
        m_CartDataModel = cartDataModel;
        // The maps must exist before paymentSelectorItems and deliverySelectorItems run below,
        // because those methods fill them while building the sheet items.
        m_PaymentMethodsMap = new HashMap<>();
        m_DeliveryTypesMap = new HashMap<>();

        Theme.apply(uiTitleBar);

        uiPaymentSelector.setBackgroundImage(CartImages.longSelectionButton);
        uiPaymentSelectorArrow.setBackgroundImage(CartImages.selectionButtonArrow);
        uiDeliverySelector.setBackgroundImage(CartImages.longSelectionButton);
        uiDeliverySelectorArrow.setBackgroundImage(CartImages.selectionButtonArrow);
        uiSaveButton.setText(buttonText);
        uiSaveButton.setPadding(0, 0, 0, 0);
        if (m_Checkout) {
            uiPromoLayout.setVisible(true);
        }

		/* 	Setup payment method dialog 	*/
        m_PaymentSheet = ActionSheets.createSingleSelectionActionSheet(
                paymentSelectorItems(), Dialog.OK_CANCEL);
        m_PaymentSheet.setTitle(Strings.CHOOSE_TYPE);
        // The index is still 0 at this point, because nothing has been confirmed yet.
        m_PaymentSheet.setSelectedIndex(m_PaymentMethodIndex);
        m_PaymentSheet.setListener(new SingleSelectionActionSheetListener() {
            @Override
            public void onActionSheetClosed(SingleSelectionActionSheet dialog,
                                            ActionSheetButton button, int silentSelectedIndex) {
                // Only an OK with a real row changes state; Cancel leaves the index, the selector
                // text and the info wiring as they were.
                if (button == ActionSheetButton.OK_BUTTON &&
                        silentSelectedIndex != MyAccountSettings.NO_CHOICE) {
                    m_PaymentMethodIndex = silentSelectedIndex;
                    // The old info listeners are dropped first; otherwise each confirmation would
                    // add another listener, and one click would open boxes for earlier methods
                    // too.
                    MyAccountSettings.this.uiPaymentInfoButton.clickListeners().removeAllListeners();
                    MyAccountSettings.this.uiPaymentInfoLabelButton.clickListeners().removeAllListeners();
                    // The selector text is what getCurrentPaymentMethodID looks up, so setting it
                    // here is what makes the choice count at save time.
                    MyAccountSettings.this.uiPaymentSelector.setText(paymentSelectorItems()[m_PaymentMethodIndex]);
                    MyAccountSettings.this.uiPaymentSelector.setTextColor(Color.BLACK);
                    MyAccountSettings.this.uiPaymentInfoLayout.setVisible(true);
                    List<PaymentMethod> list = MyAccountSettings.this.m_CartDataModel.paymentMethods();
                    // The sheet row index is used directly as an index into paymentMethods(),
                    // which relies on paymentSelectorItems having built its array in the same list
                    // order.
                    final String paymentInfo = list.get(m_PaymentMethodIndex).description;
                    // An empty or whitespace-only description hides the info row and leaves both
                    // info buttons with no listener.
                    if (Util.isEmptyOrWhitespace(paymentInfo)) {
                        uiPaymentInfoLayout.setVisible(false);
                    } else {
                        uiPaymentInfoLayout.setVisible(true);
                        ClickListener infoListener = new ClickListener() {
                            @Override
                            public void onClicked(View widget, Object param) {
                                if (!m_PaymentInfoVisible) {
                                    m_PaymentInfoVisible = true;
                                    MessageBox box = Dialogs.createMessageBox(Strings.PAYMENT_ABOUT, paymentInfo, Dialog.OK);
                                    box.setListener(m_PaymentInfoListener);
                                    box.show();
                                }
                            }
                        };
                        // One listener instance serves both the info icon and its label, so either
                        // one opens the same message.
                        uiPaymentInfoButton.clickListeners().addStrongListener(infoListener);
                        uiPaymentInfoLabelButton.clickListeners().addStrongListener(infoListener);
                    }
                }
            }
        });
        ClickListener payClickListener = new ClickListener() {
            @Override
            public void onClicked(View widget, Object param) {
                // Before each show, the sheet's highlight is reset to the last confirmed row.
                m_PaymentSheet.setSelectedIndex(m_PaymentMethodIndex);
                m_PaymentSheet.show();
            }
        };
        // Both the selector and its arrow open the same sheet.
        uiPaymentSelector.clickListeners().addStrongListener(payClickListener);
        uiPaymentSelectorArrow.clickListeners().addStrongListener(payClickListener);

		/* 	Setup delivery type dialog 	*/
        m_DeliverySheet = ActionSheets.createSingleSelectionActionSheet(
                deliverySelectorItems(), Dialog.OK_CANCEL);
        m_DeliverySheet.setTitle(Strings.CHOOSE_TYPE);
        m_DeliverySheet.setSelectedIndex(m_DeliveryMethodIndex);
        m_DeliverySheet.setListener(new SingleSelectionActionSheetListener() {
            @Override
            public void onActionSheetClosed(SingleSelectionActionSheet dialog,
                                            ActionSheetButton button, int silentSelectedIndex) {
                if (button == ActionSheetButton.OK_BUTTON &&
                        silentSelectedIndex != MyAccountSettings.NO_CHOICE) {
                    m_DeliveryMethodIndex = silentSelectedIndex;
                    // This mirrors the payment case: the old listeners are removed so that only
                    // the newly chosen type's description can be shown.
                    uiDeliveryInfoButton.clickListeners().removeAllListeners();
                    uiDeliveryInfoLabelButton.clickListeners().removeAllListeners();
                    uiDeliverySelector.setText(deliverySelectorItems()[m_DeliveryMethodIndex]);
                    uiDeliverySelector.setTextColor(Color.BLACK);
                    MyAccountSettings.this.uiDeliverySettings.setVisible(true);
                    // type is final and is captured by the info listener below, so that listener
                    // keeps showing this type's description.
                    final DeliveryType type = MyAccountSettings.this.m_CartDataModel.deliveryTypes().get(m_DeliveryMethodIndex);
                    if (Util.isEmptyOrWhitespace(type.description)) {
                        uiDeliveryInfoLayout.setVisible(false);
                    } else {
                        ClickListener infoListener = new ClickListener() {
                            @Override
                            public void onClicked(View widget, Object param) {
                                if (!m_DeliveryInfoVisible) {
                                    m_DeliveryInfoVisible = true;
                                    MessageBox box = Dialogs.createMessageBox(Strings.DELIVERY_ABOUT, type.description, Dialog.OK);
                                    box.setListener(m_DeliveryInfoListener);
                                    box.show();
                                }
                            }
                        };
                        uiDeliveryInfoButton.clickListeners().addStrongListener(infoListener);
                        uiDeliveryInfoLabelButton.clickListeners().addStrongListener(infoListener);
                        uiDeliveryInfoLayout.setVisible(true);
                    }
                    // Example: during checkout, with a threshold of 5000 and a cart total of 5000
                    // or more, the price reads FREE_DELIVERY and the threshold rows are hidden; at
                    // 4999, or whenever m_Checkout is false, the formatted price and threshold are
                    // shown.
                    if (m_Checkout && m_CartDataModel.totalPrice() >= type.freeDeliveryPriceThreshold) {
                        uiDeliveryPrice.setText(Strings.FREE_DELIVERY);
                        uiDeliveryFreePriceThresholdLabel.setVisible(false);
                        uiDeliveryFreePriceThreshold.setVisible(false);
                    } else {
                        String currency = m_CartDataModel.currency();
                        uiDeliveryPrice.setText(biz.talrolor.common.Util.getPriceString(type.price, currency));
                        uiDeliveryFreePriceThresholdLabel.setVisible(true);
                        uiDeliveryFreePriceThreshold.setVisible(true);
                        uiDeliveryFreePriceThreshold.setText(biz.talrolor.common.Util.getPriceString(type.freeDeliveryPriceThreshold, currency));
                    }
                }
            }
        });

        ClickListener deliveryClickListener = new ClickListener() {
            @Override
            public void onClicked(View widget, Object param) {
                m_DeliverySheet.setSelectedIndex(m_DeliveryMethodIndex);
                m_DeliverySheet.show();
            }
        };
        uiDeliverySelector.clickListeners().addStrongListener(deliveryClickListener);
        uiDeliverySelectorArrow.clickListeners().addStrongListener(deliveryClickListener);

		/* 	Setup borders map 	*/
        m_BordersMap = new HashMap<InputLine, Layout>();
        m_BordersMap.put(uiFirstNameInputLine, uiFirstNameBorderLayout);
        m_BordersMap.put(uiPhoneInputLine, uiPhoneBorderLayout);
        m_BordersMap.put(uiStreetInputLine, uiStreetBorderLayout);
        m_BordersMap.put(uiPlotInputLine, uiPlotBorderLayout);
        m_BordersMap.put(uiFlatInputLine, uiFlatBorderLayout);

		/* 	Setup required input lines and labels map 	*/
        final Map<InputLine, Label> m_RequiredFields = new HashMap<InputLine, Label>();
        m_RequiredFields.put(uiFirstNameInputLine, uiFirstNameLabel);
        m_RequiredFields.put(uiPhoneInputLine, uiPhoneLabel);
        m_RequiredFields.put(uiStreetInputLine, uiStreetLabel);
        m_RequiredFields.put(uiPlotInputLine, uiPlotLabel);
        m_RequiredFields.put(uiFlatInputLine, uiFlatLabel);

        // The inputs are filled once from the stored values; delivery type, payment method and
        // promo are not restored from the model here.
        uiFirstNameInputLine.setText(accountDataModel.get(AccountDataModel.FIRST_NAME));
        uiEmailInputLine.setText(accountDataModel.get(AccountDataModel.EMAIL));
        uiPhoneInputLine.setText(accountDataModel.get(AccountDataModel.PHONE));
        uiCityInputLine.setText(accountDataModel.get(AccountDataModel.CITY));
        uiStreetInputLine.setText(accountDataModel.get(AccountDataModel.STREET));
        uiPlotInputLine.setText(accountDataModel.get(AccountDataModel.PLOT));
        uiFlatInputLine.setText(accountDataModel.get(AccountDataModel.FLAT));
        uiCommentsTextArea.setText(accountDataModel.get(AccountDataModel.COMMENTS));

        uiSaveButton.clickListeners().addStrongListener(new ClickListener() {
            @Override
            public void onClicked(View widget, Object param) {
                // Every required field is checked, not just the first empty one, so in one pass
                // all empty borders turn red and filled ones go back to grey (238, 238, 238).
                boolean hasEmptyFields = false;
                for (InputLine requiredField : m_RequiredFields.keySet()) {
                    if (!Util.isEmptyOrWhitespace(requiredField.text())) {
                        m_BordersMap.get(requiredField).setBackgroundColor(new Color(238, 238, 238));
                    } else {
                        m_BordersMap.get(requiredField).setBackgroundColor(Color.RED);
                        hasEmptyFields = true;
                    }
                }
                // A null ID means the selector text matches no title, meaning no item was
                // confirmed; this blocks saving only when that section is visible.
                if (getCurrentDeliveryTypeID() == null && uiDeliveryTypeLayout.isVisible()) {
                    hasEmptyFields = true;
                    uiDeliveryContainer.setBackgroundColor(Color.RED);
                }
                if (getCurrentPaymentMethodID() == null && uiPaymentMethodLayout.isVisible()) {
                    hasEmptyFields = true;
                    uiPaymentContainer.setBackgroundColor(Color.RED);
                }
                // The model is written only when all checks pass, and buttonListener runs only
                // after every set call.
                if (!hasEmptyFields) {
                    accountDataModel.set(AccountDataModel.FIRST_NAME, uiFirstNameInputLine.text());
                    accountDataModel.set(AccountDataModel.EMAIL, uiEmailInputLine.text());
                    accountDataModel.set(AccountDataModel.PHONE, uiPhoneInputLine.text());
                    accountDataModel.set(AccountDataModel.CITY, uiCityInputLine.text());
                    accountDataModel.set(AccountDataModel.STREET, uiStreetInputLine.text());
                    accountDataModel.set(AccountDataModel.PLOT, uiPlotInputLine.text());
                    accountDataModel.set(AccountDataModel.FLAT, uiFlatInputLine.text());
                    accountDataModel.set(AccountDataModel.COMMENTS, uiCommentsTextArea.text());
                    // These IDs can be null when the matching section is hidden and nothing was
                    // chosen.
                    accountDataModel.set(AccountDataModel.PAYMENT_METHOD, getCurrentPaymentMethodID());
                    accountDataModel.set(AccountDataModel.DELIVERY_TYPE, getCurrentDeliveryTypeID());
                    accountDataModel.set(AccountDataModel.PROMO, uiPromoInputLine.text());
                    buttonListener.run();
                } else {
                    Dialogs.createMessageBox(Strings.FILL_FIELDS, Dialog.OK).show();
                }
            }
        });
    }

    @Override
    public View rootView() {
        return uiMainLayout;
    }

    @Override
    public TitleBar titleBar() {
        return uiTitleBar;
    }

    /**
     * Field initializers run before the constructor body, so these listeners exist before any info
     * box can be shown.
     */
    private MessageBoxListener m_PaymentInfoListener = new MessageBoxListener() {
        @Override
        public void onDialogClosed(MessageBox dialog, DialogButton button) {
            m_PaymentInfoVisible = false;
        }
    };

    private MessageBoxListener m_DeliveryInfoListener = new MessageBoxListener() {
        @Override
        public void onDialogClosed(MessageBox dialog, DialogButton button) {
            m_DeliveryInfoVisible = false;
        }
    };

    /**
     * This map is assigned in the constructor and read by the save listener.
     */
    private Map<InputLine, Layout> m_BordersMap;

    /**
     * Builds the titles array and the title-to-ID map once, from paymentMethods() in list order,
     * then returns the cached array, so later changes to the model's list are not picked up. Two
     * methods with the same title share one map entry, and the later ID wins.
     */
    private String[] paymentSelectorItems() {
        if (m_PaymentMethodsArray == null) {
            List<PaymentMethod> list = m_CartDataModel.paymentMethods();
            m_PaymentMethodsArray = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                PaymentMethod method = list.get(i);
                m_PaymentMethodsArray[i] = method.title;
                m_PaymentMethodsMap.put(method.title, method.id);
            }
        }
        return m_PaymentMethodsArray;
    }

    /**
     * Uses the same caching and duplicate-title behaviour as paymentSelectorItems, applied to
     * delivery types.
     */
    private String[] deliverySelectorItems() {
        if (m_DeliveryTypesArray == null) {
            List<DeliveryType> list = m_CartDataModel.deliveryTypes();
            m_DeliveryTypesArray = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                DeliveryType method = list.get(i);
                m_DeliveryTypesArray[i] = method.title;
                m_DeliveryTypesMap.put(method.title, method.id);
            }
        }
        return m_DeliveryTypesArray;
    }

    /**
     * Returns null while the selector text is not one of the method titles, for example before any
     * OK.
     */
    public String getCurrentPaymentMethodID() {
        return m_PaymentMethodsMap.get(uiPaymentSelector.text());
    }

    public String getCurrentDeliveryTypeID() {
        return m_DeliveryTypesMap.get(uiDeliverySelector.text());
    }

    public void setPaymentMethodsVisible(boolean visible) {
        uiPaymentMethodLayout.setVisible(visible);
    }

    /**
     * Builds the cache if it is not built yet; returns false when the cart model lists no payment
     * methods.
     */
    public boolean hasPaymentMethods() {
        return paymentSelectorItems().length != 0;
    }

    public void setDeliveryTypesVisible(boolean visible) {
        // The delivery details are hidden whatever the argument; only the selector row follows
        // visible.
        uiDeliverySettings.setVisible(false);
        uiDeliveryTypeLayout.setVisible(visible);
    }

    public boolean hasDeliveryTypes() {
        return deliverySelectorItems().length != 0;
    }
}
