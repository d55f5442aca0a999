/*
 * Runs the cart module: the constructor builds the cart, orders and account models once, and init
 * pushes the cart page with a listener whose checkout path opens an account form that calls
 * sendOrder when accepted. Catalogue modules reach the cart through handleMessage, which turns
 * each MsgPutToCart into a cart entry. sendOrder posts the cart items and account fields to the
 * server. When the response carries an order id, it pops the form, records the order and empties
 * the cart. A listener on the cart model keeps the tab badge equal to the product count.
 */
package biz.talrolor.modules.cart;

import biz.talrolor.common.Application;
import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.ServerAPI;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.common.modules.cart.MsgPutToCart;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.common.settings.SettingsScreen;
import biz.talrolor.i18n.I18N;
import biz.talrolor.modules.cart.settings.AccountDataModel;
import biz.talrolor.modules.cart.settings.MyAccountSettings;
import biz.talrolor.modules.cart.settings.MyOrdersSettings;
import biz.talrolor.modules.cart.settings.OrdersDataModel;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.dialogs.ProgressDialog;
import biz.talrolor.util.Util;
import biz.talrolor.util.XmlUtil;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Instance extends biz.talrolor.common.modules.Module {

    /**
     * Assigned in init, so null until the module has been initialised.
     */
    private CartPage m_Page;
    /**
     * Replaced by a new form on every settingsPages call; only the latest one is kept here.
     */
    private MyAccountSettings m_AccountPage;
    private CartAdapterListener m_CartAdapterListener;

    /**
     * The three models are created once and shared by every page built in this class, so the cart
     * page, the settings pages and sendOrder all read and change the same data.
     */
    private final CartDataModel m_CartDataModel;
    private final OrdersDataModel m_OrdersDataModel;
    private final AccountDataModel m_AccountDataModel;

    public Instance() {
        super(Strings.TITLE, CartImages.cartWhiteIcon);
        setSelectedIcon(Resources.getImage("myapps_modules_cart_icon_selected.png", true));
        if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
            setIcon(Resources.getImage("myapps_modules_cart_icon_ios7.png", true));
        }
        // One provider map is handed to both the cart model and the orders model, so both share
        // product lookups and their cached providers.
        final ProductInfoProvidersMap providerMap = new ProductInfoProvidersMap();
        m_CartDataModel = new CartDataModel(providerMap);
        // Keeps the badge in step with the cart: with 3 products the badge reads "3", and with 0
        // it is set to null instead of "0".
        m_CartDataModel.addStrongListener(new Runnable() {
            @Override
            public void run() {
                int numProducts = m_CartDataModel.numProducts();
                setBadgeText(numProducts == 0 ? null : String.valueOf(numProducts));
            }
        });
        m_OrdersDataModel = new OrdersDataModel(m_CartDataModel, providerMap);
        m_AccountDataModel = new AccountDataModel();
    }

    @Override
    public void init(ApplicationXML appXML, Element moduleXML, ModuleInitStatus status) {
        // Checkout builds a fresh account form each time, showing the payment and delivery
        // sections only when the form reports such options. The form's accept action is sendOrder,
        // which pops the form again on success.
        m_CartAdapterListener =
                new CartAdapterListener()  {
                    @Override
                    public void showOrdersHistory() {
                        // Order history goes onto this module's own page stack, unlike the orders
                        // page built in settingsPages.
                        pageStack.push(new MyOrdersSettings(m_OrdersDataModel, pageStack));
                    }

                    @Override
                    public void checkoutOrder() {
                        MyAccountSettings settings = new MyAccountSettings(m_AccountDataModel, Strings.ACCEPT, new Runnable() {
                            @Override
                            public void run() {
                                sendOrder();
                            }
                        }, m_CartDataModel, true);
                        settings.setPaymentMethodsVisible(settings.hasPaymentMethods());
                        settings.setDeliveryTypesVisible(settings.hasDeliveryTypes());
                        pageStack.push(settings);
                    }
                }
        ;
        m_Page = new CartPage(m_CartDataModel, m_CartAdapterListener);
        parseModuleTitle(moduleXML, m_Page.uiTitleBar, Strings.TITLE);

        // The model's update runs only after the badge listener and the cart page exist, so both
        // see the loaded cart; init then reports success unconditionally.
        pageStack.push(m_Page);
        m_CartDataModel.update();
        status.reportSuccess();
    }


    @Override
    public ModulePage[] settingsPages() {
        // Each call returns two new pages. This account form saves rather than orders, and its
        // action only shows a saved message. The orders page uses the settings screen's stack, not
        // this module's.
        m_AccountPage = new MyAccountSettings(m_AccountDataModel, Strings.SETTINGS_SAVE, new Runnable() {
            @Override
            public void run() {
                MessageBox message = Dialogs.createMessageBox(Strings.YOUR_ACCOUNT_WAS_SAVED, Dialog.OK);
                message.setTitle(Strings.SAVED);
                message.show();
            }
        }, m_CartDataModel, false);
        ModulePage orders = new MyOrdersSettings(m_OrdersDataModel, SettingsScreen.pageStack());
        return new ModulePage[] { m_AccountPage, orders };
    }

    @Override
    public Object handleMessage(Object message) {
        // Messages of any other type are ignored, and the reply is null in every case, including
        // after an entry is added.
        if (message instanceof MsgPutToCart) {
            MsgPutToCart msg = (MsgPutToCart)message;
            m_CartDataModel.add(new CartDbEntry(msg.catalogueID, msg.elementID, msg.quantity, msg.currency));
        }
        return null;
    }

    /**
     * Builds a form-style request from the cart and account models, shows a progress dialog and
     * posts the request asynchronously; whichever listener callback runs closes the dialog.
     */
    public void sendOrder() {
        HttpRequestParams params = new HttpRequestParams();
        // Add order products
        {
            // Each cart entry becomes one items[elementID] parameter carrying its quantity. For
            // example, element 42 with quantity 3 gives items[42]=3, and two entries with the same
            // element id produce the same key twice.
            Iterator<CartDbEntry> iterator = m_CartDataModel.itemIterator();
            while (iterator.hasNext()) {
                CartDbEntry item = iterator.next();
                params.addParam("items[" + item.elementID + "]", Integer.toString(item.quantity));
            }
        }
        // Add order details
        {
            // Account fields are read by position, and the positions do not follow parameter
            // order: 0 is the first name, 1 the email, 2 the phone and 3 the city. Positions 4 to
            // 10 then run in order through promo_code.
            params.addParam("user[first_name]", m_AccountDataModel.get(0));
            params.addParam("user[phone]", m_AccountDataModel.get(2));
            params.addParam("user[city]", m_AccountDataModel.get(3));
            params.addParam("user[email]", m_AccountDataModel.get(1));
            params.addParam("user[street]", m_AccountDataModel.get(4));
            params.addParam("user[plot]", m_AccountDataModel.get(5));
            params.addParam("user[flat]", m_AccountDataModel.get(6));
            params.addParam("user[comments]", m_AccountDataModel.get(7));
            params.addParam("delivery_id", m_AccountDataModel.get(8));
            params.addParam("paymethod_id", m_AccountDataModel.get(9));
            params.addParam("promo_code", m_AccountDataModel.get(10));
            params.addParam("lang", I18N.currentLanguage().iso2);
            params.addParam("app_id", Application.appID());
        }
        final ProgressDialog progressDialog = Dialogs.createProgressDialog();
        progressDialog.setMessage(biz.talrolor.util.Strings.LOADING);
        progressDialog.show();

        ServerAPI.asyncPost("orders/placeOrder", params, new NetworkRequestListener() {
            @Override
            public void onCompleted(NetworkRequest request, byte[] data) {
                progressDialog.close();
                // The dialog is closed first, so every branch below leaves it dismissed. A body
                // that does not parse as XML is logged as UTF-8 text and reported as a send error.
                Element root = XmlUtil.parseXML(data);
                if (root == null) {
                    Log.error(getClass().getName(), "Bad response: " + new String(data, Util.UTF8_CHARSET));
                    Util.showMessageBox(Strings.ORDER_SEND_ERROR);
                } else {
                    String orderID = null;

                    // Success needs a non-empty id inside the first order element. Otherwise the
                    // root's message text, when present, is appended after a space to
                    // ORDER_SEND_ERROR.
                    NodeList nodes = root.getElementsByTagName("order");
                    if (nodes != null && nodes.getLength() > 0) {
                        orderID = XmlUtil.getElementTextByTagName((Element) nodes.item(0), "id");
                    }
                    if (Util.isEmpty(orderID)) {
                        String message = Strings.ORDER_SEND_ERROR;
                        String additionalInfo = XmlUtil.getElementTextByTagName(root, "message");
                        if (!Util.isEmpty(additionalInfo)) {
                            message += " " + additionalInfo;
                        }
                        Log.error(getClass().getName(), "Bad response: " + new String(data, Util.UTF8_CHARSET));
                        Util.showMessageBox(message);
                    } else {
                        // A missing or unknown payment method counts as an ordinary order. Only a
                        // method whose external_id is "apppay" takes the other branch, which logs,
                        // shows the send error and leaves the cart and the form as they are.
                        String paymentMethodID = m_AccountDataModel.get(9);
                        PaymentMethod method = m_CartDataModel.paymentMethodByID(paymentMethodID);
                        if (method == null || !"apppay".equals(method.external_id)) {
                            Util.showMessageBox(Strings.ORDER_SEND_SUCCESSFULL);

                            // Close order page
                            pageStack.back();
                            // Only this branch changes data: the new id goes to the orders model
                            // and the cart is emptied, so every failed or rejected send leaves the
                            // cart intact for another try.
                            m_OrdersDataModel.add(orderID);
                            m_CartDataModel.clear();
                        } else {
                            Log.error(getClass().getName(), "!!! APP PAY NOT SUPPORTED");
                            Util.showMessageBox(Strings.ORDER_SEND_ERROR);
                        }
                    }
                }
            }

            @Override
            public void onFailed(NetworkRequest request, Throwable exception) {
                // A network failure closes the dialog and shows the same generic error without
                // touching any model.
                Log.error(getClass().getName(), "Error on network request.", exception);
                progressDialog.close();
                Util.showMessageBox(Strings.ORDER_SEND_ERROR);
            }
        });
    }



}
