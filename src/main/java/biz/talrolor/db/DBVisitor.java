/*
 * Callback that Database.select invokes once for each result row.
 */
package biz.talrolor.db;

public interface DBVisitor
{
    void visitRow(DBCursor cursor);
}
