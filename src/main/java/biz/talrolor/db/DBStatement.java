/*
 * Prepared SQL statement: values are bound to parameter indexes starting at 1, then it is run by
 * execute, executeInsert or a simpleQuery method, and close releases it.
 */
package biz.talrolor.db;

public interface DBStatement
{
    void execute();

    void clearBindings();

    long executeInsert();

    int simpleQueryForInt();

    long simpleQueryForLong();

    double simpleQueryForDouble();

    String simpleQueryForString();

    void bindText(int index, String value);

    void bindNull(int index);

    void bindInt(int index, int value);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindBlob(int index, byte[] value);

    void close();
}
