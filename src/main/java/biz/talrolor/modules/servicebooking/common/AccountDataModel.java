/*
 * Holds the customer's account fields for service booking, read and written by index through the
 * inherited get and set.
 */
package biz.talrolor.modules.servicebooking.common;

import biz.talrolor.common.Application;
import biz.talrolor.common.settings.AbstractAccountDataModel;

public final class AccountDataModel extends AbstractAccountDataModel
{
    ///////////////////////////////////////////////////////////////////////////////
    // CONSTANTS
    ///////////////////////////////////////////////////////////////////////////////
    public final static int FULL_NAME = 0, EMAIL = 1, PHONE = 2;
    
    
    /**
     * Constructor.
     */
    public AccountDataModel()
    {
        super(AccountDataModel.class.getName() + "_servicebooking_" + Application.databaseTableNameSuffix());
    }
}
