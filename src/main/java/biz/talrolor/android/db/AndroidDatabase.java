/*
 * Opens a writable SQLite file named dbId + "_data.sqlite" through a SQLiteOpenHelper at version 1
 * whose create and upgrade callbacks do nothing. Tables therefore exist only through SQL the
 * caller runs via prepare or query. Android SQLException from opening, compiling and querying is
 * rethrown as an unchecked RuntimeException. prepare hands back an AndroidDBStatement and query an
 * AndroidDBCursor, and the caller must close each of them.
 */
package biz.talrolor.android.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;
import biz.talrolor.db.Database;

public final class AndroidDatabase extends Database {

    private static final class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context,String name,SQLiteDatabase.CursorFactory factory,int version) {
            super(context,name,factory,version);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion) {
        }
    }

    private final SQLiteDatabase m_Database;

    public AndroidDatabase(Context context,String dbId) {
        try {
            // For dbId "_global" the file is "_global_data.sqlite". The null factory gives the
            // default cursor type.
            OpenHelper helper=new OpenHelper(context,dbId+"_data.sqlite",null,1);
            m_Database=helper.getWritableDatabase();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() {
        m_Database.close();
    }

    @Override
    public DBStatement prepare(String sql) {
        try {
            return new AndroidDBStatement(m_Database.compileStatement(sql));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public DBCursor query(String sql,String... args) {
        try {
            // The args fill the ? placeholders in order, all bound as strings.
            return new AndroidDBCursor(m_Database.rawQuery(sql,args));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
