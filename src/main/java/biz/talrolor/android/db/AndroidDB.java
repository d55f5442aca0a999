/*
 * Registers itself as DB's m_Implementation and opens the "_global" database, which
 * getMainDatabase returns for the lifetime of this object.
 */
package biz.talrolor.android.db;

import android.content.Context;

import biz.talrolor.db.DB;
import biz.talrolor.db.Database;

public final class AndroidDB extends DB implements DB.Implementation {

    private final AndroidDatabase m_MainDatabase;

    public AndroidDB(Context context) {
        m_Implementation=this;
        m_MainDatabase=new AndroidDatabase(context,"_global");
    }

    @Override
    public Database getMainDatabase() {
        return m_MainDatabase;
    }
}
