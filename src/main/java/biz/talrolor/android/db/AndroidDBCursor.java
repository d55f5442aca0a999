/*
 * Adapts an Android Cursor to DBCursor, passing each call straight through. A new cursor sits
 * before the first row, so next() must be called before any getter. next() returns false on an
 * empty result or after the last row. Column indexes are zero-based, as in Cursor.
 */
package biz.talrolor.android.db;

import android.database.Cursor;

import biz.talrolor.db.DBCursor;

public final class AndroidDBCursor implements DBCursor {

    private final Cursor cursor;

    public AndroidDBCursor(Cursor cursor) {
        this.cursor=cursor;
    }

    @Override
    public void close() {
        cursor.close();
    }

    @Override
    public boolean next() {
        // Returns false on an empty result or past the last row, which ends a while (next()) loop.
        return cursor.moveToNext();
    }

    @Override
    public boolean isNull(int index) {
        return cursor.isNull(index);
    }

    @Override
    public byte[] getBlob(int index) {
        return cursor.getBlob(index);
    }

    @Override
    public double getDouble(int index) {
        return cursor.getDouble(index);
    }

    @Override
    public float getFloat(int index) {
        return cursor.getFloat(index);
    }

    @Override
    public int getInt(int index) {
        return cursor.getInt(index);
    }

    @Override
    public long getLong(int index) {
        return cursor.getLong(index);
    }

    @Override
    public short getShort(int index) {
        return cursor.getShort(index);
    }

    @Override
    public String getString(int index) {
        return cursor.getString(index);
    }
}
