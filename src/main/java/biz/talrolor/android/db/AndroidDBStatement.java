/*
 * Wraps SQLiteStatement as DBStatement. Bind indexes are 1-based, as SQLite parameters are. The
 * simpleQuery methods rethrow SQLiteDoneException, raised when the query yields no row, as an
 * unchecked RuntimeException.
 */
package biz.talrolor.android.db;

import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

import biz.talrolor.db.DBStatement;

public final class AndroidDBStatement implements DBStatement {

    private final SQLiteStatement m_Statement;

    public AndroidDBStatement(SQLiteStatement stmt) {
        m_Statement=stmt;
    }

    @Override
    public void close() {
        m_Statement.close();
    }

    @Override
    public void clearBindings() {
        m_Statement.clearBindings();
    }

    @Override
    public void bindNull(int index) {
        m_Statement.bindNull(index);
    }

    @Override
    public void bindBlob(int index,byte[] value) {
        m_Statement.bindBlob(index,value);
    }

    @Override
    public void bindText(int index,String value) {
        m_Statement.bindString(index,value);
    }

    @Override
    public void bindInt(int index,int value) {
        // SQLiteStatement has no int binder, so the int is widened and bound as a 64-bit integer.
        m_Statement.bindLong(index,value);
    }

    @Override
    public void bindLong(int index,long value) {
        m_Statement.bindLong(index,value);
    }

    @Override
    public void bindDouble(int index,double value) {
        m_Statement.bindDouble(index,value);
    }

    @Override
    public void execute() {
        m_Statement.execute();
    }

    @Override
    public long executeInsert() {
        return m_Statement.executeInsert();
    }

    @Override
    public int simpleQueryForInt() {
        try {
            // The cast keeps only the low 32 bits, so a stored 4294967297 (2^32+1) comes back as
            // 1.
            return (int)m_Statement.simpleQueryForLong();
        } catch (SQLiteDoneException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public long simpleQueryForLong() {
        try {
            return m_Statement.simpleQueryForLong();
        } catch (SQLiteDoneException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public double simpleQueryForDouble() {
        try {
            String value=simpleQueryForString();
            // The value is read as text and parsed. A NULL column gives 0.0, "1.5" gives 1.5, and
            // non-numeric text throws a RuntimeException wrapping NumberFormatException.
            return value==null ? 0.0 : Double.parseDouble(value);
        } catch (SQLiteDoneException e) {
            throw new RuntimeException(e);
        } catch (NumberFormatException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String simpleQueryForString() {
        try {
            return m_Statement.simpleQueryForString();
        } catch (SQLiteDoneException e) {
            throw new RuntimeException(e);
        }
    }
}
