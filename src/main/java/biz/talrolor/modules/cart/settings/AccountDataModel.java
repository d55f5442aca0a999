/*
 * Defines fixed positions 0 to 10 for the cart account fields; MyAccountSettings reads and writes
 * the account values by these indices, and the constructor passes the base class a name made from
 * the class name, "_cart_" and the application's table suffix.
 */
package biz.talrolor.modules.cart.settings;

import biz.talrolor.common.Application;
import biz.talrolor.common.settings.AbstractAccountDataModel;

/**
 * This class extends {@link AbstractAccountDataModel} and defines the indices of the
 * Shopping Cart specific account properties.
 */
public final class AccountDataModel extends AbstractAccountDataModel {
    public static final int FIRST_NAME = 0;
    public static final int EMAIL = 1;
    public static final int PHONE = 2;
    public static final int CITY = 3;
    public static final int STREET = 4;
    public static final int PLOT = 5;
    public static final int FLAT = 6;
    public static final int COMMENTS = 7;
    public static final int DELIVERY_TYPE = 8;
    public static final int PAYMENT_METHOD = 9;
    public static final int PROMO = 10;

    public AccountDataModel() {
        // The suffix comes from Application, so the same class can end up with a different name
        // for each application.
        super(AccountDataModel.class.getName() + "_cart_" + Application.databaseTableNameSuffix());
    }
}
