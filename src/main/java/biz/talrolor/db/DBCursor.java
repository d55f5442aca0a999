/*
 * Read-only cursor over query rows: next moves to each row in turn, and the typed getters read
 * columns of the current row by index.
 */
package biz.talrolor.db;

public interface DBCursor
{
    boolean next();

    void close();

    boolean isNull(int index);

    float getFloat(int index);

    double getDouble(int index);

    byte[] getBlob(int index);

    short getShort(int index);

    int getInt(int index);

    long getLong(int index);

    String getString(int index);
}
