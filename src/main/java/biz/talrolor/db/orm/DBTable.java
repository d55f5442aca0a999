/*
 * Maps a Java class to an SQLite table by reflection: the constructor collects every non-static,
 * non-transient, non-synthetic field of the class and its superclasses into a column list, each
 * with a DBType from DBTypeMapping. The SQL builders turn that list into CREATE, INSERT, UPDATE,
 * SELECT, COUNT and DELETE text, and the data methods bind or read field values in the same list
 * order, so parameter and cursor indexes line up with the SQL. A field named id is the table key:
 * SELECT reads it, but INSERT, UPDATE and CREATE column lists skip it. The insert, update-by-id,
 * count and per-WHERE delete statements are prepared on first use and cached until
 * resetStatementCache closes them.
 */
package biz.talrolor.db.orm;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;
import biz.talrolor.db.DBVisitor;
import biz.talrolor.db.Database;
import biz.talrolor.db.orm.types.DBType;
import biz.talrolor.system.Log;
import biz.talrolor.util.Util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Needed for the cast of the reflected constructor to Constructor<OBJECT> and for the DBType
 * calls.
 */
@SuppressWarnings({ "unchecked" })
public class DBTable<OBJECT>
{
    // Every statement and query of this table is prepared or run on this database.
    public final Database database;
    // Always wrapped in single quotes in the generated SQL, so names containing dots, such as a
    // fully qualified class name, still work.
    public final String name;
    /**
     * Class which is represented by the table.
     */
    public final Class<OBJECT> javaClass;
    // Order of this list fixes the order of SQL columns, bound parameters and cursor indexes, so
    // it must not change after construction.
    private final List<DBTableColumn> m_Columns;
    /**
     * Constructor of the class which is represented by the table.
     */
    public final Constructor<OBJECT> javaClassConstructor;
    // Stays null when the class has no field named id; insert then skips the write-back and
    // update(OBJECT) throws.
    private final Field m_IdField;
    private DBStatement m_InsertStatement;
    private DBStatement m_UpdateStatement;
    private DBStatement m_NumItemsStatement;
    // Keyed by the exact WHERE text, so "id = ?" and "id=?" get separate prepared statements.
    private Map<String, DBStatement> m_DeleteWhereStatements;

    // Uses the class's fully qualified name as the table name, e.g. class a.b.Item maps to table
    // 'a.b.Item'.
    public DBTable(Database database, Class<OBJECT> javaClass)
    {
        this(database, javaClass, javaClass.getName());
    }

    public DBTable(Database database, Class<OBJECT> javaClass, String tableName)
    {
        this.database = database;
        name = tableName;
        this.javaClass = javaClass;
        m_Columns = new ArrayList<DBTableColumn>();

        // Find constructor:
        Constructor<?> constructor = null;
        // getConstructors returns only public constructors; the first one taking no parameters is
        // used to create objects in select.
        for (final Constructor<?> c : javaClass.getConstructors())
        {
            if (!c.isVarArgs() && c.getParameterTypes().length == 0)
            {
                constructor = c;
                break;
            }
        }
        // Util.die is called when the class has no public no-argument constructor.
        if (constructor == null)
            Util.die("Class '" + javaClass.getName() + "' has no constructor without arguments.");
        javaClassConstructor = (Constructor<OBJECT>)constructor;
        // Lets newInstance run even when the class itself is not public.
        javaClassConstructor.setAccessible(true);

        // Find fields:
        Field idField = null;
        // Walks from the class up its superclass chain, stopping before Object, so the class's own
        // fields come first and inherited fields follow.
        Class<?> currentClass = javaClass;
        do
        {
            for (final Field field : currentClass.getDeclaredFields())
            {
                // Synthetic fields, such as the hidden outer-instance reference of an inner class,
                // are not part of the data.
                if (field.isSynthetic())
                {
                    Log.debug(getClass().getName(), "Ignoring synthetic field '" + field.getName() + "' of class '" + currentClass.getName() + "'.");
                    continue;
                }

                if ((field.getModifiers() & Modifier.STATIC) != 0)
                {
                    Log.debug(getClass().getName(), "Ignoring static field '" + field.getName() + "' of class '" + currentClass.getName() + "'.");
                    continue;
                }

                if ((field.getModifiers() & Modifier.TRANSIENT) != 0)
                {
                    Log.debug(getClass().getName(), "Ignoring transient field '" + field.getName() + "' of class '" + currentClass.getName() + "'.");
                    continue;
                }

                // Final fields are rejected because select writes each column's value back into
                // its field.
                if ((field.getModifiers() & Modifier.FINAL) != 0)
                    Util.die("Field '" + field.getName() + "' of class '" + currentClass.getName() + "' is final.");
                field.setAccessible(true);

                final String fieldName = field.getName();

                // The id field must be long because insert writes it with setLong and update reads
                // it with getLong.
                if (fieldName.equals("id"))
                {
                    if (!field.getType().equals(long.class))
                        Util.die("Field '" + fieldName + "' of class '" + currentClass.getName() + "' is not of type 'long'.");
                    idField = field;
                }

                // The id field falls through to here too, so it becomes a column that SELECT
                // reads; other builders skip it by identity against m_IdField.
                final DBType fieldType = DBTypeMapping.get(field.getType());
                if (fieldType == null)
                    Util.die("Field '" + fieldName + "' of class '" + currentClass.getName() + "' has unsupported data type '" + field.getType().getName() + "'.");

                m_Columns.add(new DBTableColumn(fieldName, fieldType, field));
            }
            currentClass = currentClass.getSuperclass();
        }
        while (currentClass != null && !currentClass.equals(Object.class));
        // Util.die is called when no field qualified, since a table with no mapped fields cannot
        // be built.
        if (m_Columns.size() == 0)
            Util.die("No serializable fields were found in class '" + javaClass.getName() + "'.");
        m_IdField = idField;
    }

    // Closes each cached statement and nulls it, so the next insert, update, count or delete
    // prepares it afresh.
    public final void resetStatementCache()
    {
        if (m_InsertStatement != null)
        {
            m_InsertStatement.close();
            m_InsertStatement = null;
        }

        if (m_UpdateStatement != null)
        {
            m_UpdateStatement.close();
            m_UpdateStatement = null;
        }

        if (m_NumItemsStatement != null)
        {
            m_NumItemsStatement.close();
            m_NumItemsStatement = null;
        }

        if (m_DeleteWhereStatements != null)
        {
            for (final DBStatement stmt : m_DeleteWhereStatements.values())
                stmt.close();
            m_DeleteWhereStatements = null;
        }
    }

    // Counts the id column too when the class has one.
    public final int numColumns()
    {
        return m_Columns.size();
    }

    public final List<DBTableColumn> columns()
    {
        // Read-only view; callers can inspect but not reorder the columns the SQL depends on.
        return Collections.unmodifiableList(m_Columns);
    }

    /**
     * Creates the table in the database if it didn't exist. Otherwise adds any columns which weren't in the old database.
     */
    public final void create()
    {
        // select with a null visitor only counts rows, so zero means the table is not in
        // sqlite_master yet.
        if (database.select(null, "SELECT tbl_name FROM sqlite_master WHERE type = 'table' AND tbl_name = ?", name) == 0)
        {
            database.exec(buildCreateTableStatement());
        }
        else
        {
            final Set<String> existingColumns = new HashSet<String>();
            database.select(new DBVisitor()
            {
                @Override
                public void visitRow(DBCursor cursor)
                {
                    existingColumns.add(cursor.getString(1));
                }
            }, "PRAGMA table_info('" + name + "')");

            // Only adds columns that are missing; columns present in the table but not in the
            // class are left alone, and added columns get just the SQL type, without the NOT NULL
            // or DEFAULT NULL used by CREATE.
            for (final DBTableColumn column : m_Columns)
            {
                if (!existingColumns.contains(column.name))
                    database.exec("ALTER TABLE '" + name + "' ADD COLUMN " + column.name + " " + column.type.sqlType);
            }
        }
    }

    public final void drop()
    {
        database.exec(buildDropTableStatement());
    }

    // Binds each non-id column in list order from parameter 1, e.g. columns id, name, age bind
    // name to 1 and age to 2 of "INSERT INTO 't' (name, age) VALUES (?, ?)".
    public final long insert(OBJECT item)
    {
        if (m_InsertStatement == null)
            m_InsertStatement = database.prepare(buildInsertStatement());
        int index = 1;

        try
        {
            for (final DBTableColumn column : m_Columns)
            {
                if (column.field == m_IdField)
                    continue;

                column.type.bindFieldValue(m_InsertStatement, index++, column.field, item);
            }

            // The value from executeInsert is returned and, when the class has an id field, also
            // stored into the item.
            final long id = m_InsertStatement.executeInsert();
            if (m_IdField != null)
                m_IdField.setLong(item, id);
            return id;
        }
        catch (final IllegalAccessException e)
        {
            // Reflection access failures are rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    public final void delete(long id)
    {
        // Uses the cached statement for "id = ?", so repeated single deletes reuse one prepared
        // statement.
        final DBStatement stmt = getDeleteStatement("id = ?");
        stmt.bindLong(1, id);
        stmt.execute();
    }

    // Both bounds are inclusive: minID 5 and maxID 7 delete rows 5, 6 and 7.
    public final void deleteRange(long minID, long maxID)
    {
        final DBStatement stmt = getDeleteStatement("id >= ? AND id <= ?");
        stmt.bindLong(1, minID);
        stmt.bindLong(2, maxID);
        stmt.execute();
    }

    public final void delete(long... ids)
    {
        // An empty array returns without touching the database, since there would be no ids to put
        // in the IN list.
        if (ids.length == 0)
            return;

        // Builds one placeholder per id, e.g. three ids give "id IN (?,?,?)"; the first loop pass
        // writes '(' and later passes write ','.
        final StringBuilder builder = new StringBuilder();
        builder.append("id IN ");
        char prefix = '(';
        for (final long value : ids)
        {
            builder.append(prefix);
            builder.append('?');
            prefix = ',';
        }
        builder.append(')');

        // Not cached, because the SQL text changes with the number of ids; the statement is closed
        // in finally even if binding or execution fails.
        final DBStatement statement = database.prepare(buildDeleteStatement(builder.toString()));
        try
        {
            int index = 1;
            for (final long id : ids)
                statement.bindLong(index++, id);
            statement.execute();
        }
        finally
        {
            statement.close();
        }
    }

    public final void delete(String where, String... args)
    {
        // A null args array is rejected up front; an empty one simply binds nothing.
        if (args == null)
            throw new NullPointerException("DELETE: args is null.");

        final DBStatement stmt = getDeleteStatement(where);
        // Every argument is bound as text at parameters 1 to n in array order.
        for (int index = 0; index < args.length; ++index)
            stmt.bindText(index + 1, args[index]);
        stmt.execute();
    }

    // Returns the cached DELETE statement for this exact WHERE text, preparing and storing it on
    // first use.
    private DBStatement getDeleteStatement(String where)
    {
        // An empty or blank clause is refused so no DELETE without a condition is ever prepared
        // here.
        if (Util.isEmptyOrWhitespace(where))
            throw new IllegalArgumentException("DELETE: WHERE clause is empty or null.");

        // The map is created lazily and set back to null by resetStatementCache after its
        // statements are closed.
        if (m_DeleteWhereStatements == null)
            m_DeleteWhereStatements = new HashMap<String, DBStatement>();
        DBStatement stmt = m_DeleteWhereStatements.get(where);
        if (stmt == null)
        {
            stmt = database.prepare(buildDeleteStatement(where));
            m_DeleteWhereStatements.put(where, stmt);
        }
        return stmt;
    }

    // A null WHERE makes buildSelectStatement omit the WHERE clause, returning every row.
    public List<OBJECT> selectAll()
    {
        return select(null, new String[0]);
    }

    // Example: offset 20 and count 10 give "WHERE 1 LIMIT 10 OFFSET 20"; offset 0 leaves OFFSET
    // out.
    public List<OBJECT> selectFragment(long offset, long count)
    {
        // The clause is placed after WHERE, so it needs a condition before LIMIT.
        return offset == 0 ? select("1 LIMIT " + count, new String[0]) : select("1 LIMIT " + count + " OFFSET " + offset, new String[0]);
    }

    // The id is passed as text because select binds every argument with bindText; returns the
    // first matching row or null when none matches.
    public OBJECT select(long id)
    {
        final List<OBJECT> items = select("id = ?", String.valueOf(id));
        return items.size() == 0 ? null : items.get(0);
    }

    // Selects every column in list order, creates a new object per row through the no-argument
    // constructor, fills its fields from the cursor, then passes it to the visitor.
    public void select(String where, String[] args, final Visitor<OBJECT> visitor)
    {
        database.select(new DBVisitor()
        {
            @Override
            public final void visitRow(DBCursor cursor)
            {
                OBJECT item;

                try
                {
                    item = javaClassConstructor.newInstance();
                    // Cursor indexes start at 0, unlike statement parameters which start at 1, and
                    // match the column order written by buildSelectStatement.
                    int index = 0;
                    for (final DBTableColumn column : m_Columns)
                        column.type.setFieldValueFromCursor(column.field, item, cursor, index++);
                }
                catch (final InvocationTargetException e)
                {
                    // Reflection failures while creating or filling an object abort the select as
                    // an unchecked exception; Database.select still closes the cursor.
                    throw new RuntimeException(e);
                }
                catch (final InstantiationException e)
                {
                    throw new RuntimeException(e);
                }
                catch (final IllegalAccessException e)
                {
                    throw new RuntimeException(e);
                }

                // Called only after every field is filled, while the cursor is still open on this
                // row.
                visitor.visit(item);
            }
        }, buildSelectStatement(where), args);
    }

    // Collects the objects into a list in the order the database returns the rows.
    public List<OBJECT> select(String where, String... args)
    {
        final List<OBJECT> items = new ArrayList<OBJECT>();
        select(where, args, new Visitor<OBJECT>()
        {
            @Override
            public void visit(OBJECT item)
            {
                items.add(item);
            }
        });
        return items;
    }

    public final long numItems()
    {
        // Prepared once as "SELECT COUNT(*) FROM 'name'" with no WHERE, then reused.
        if (m_NumItemsStatement == null)
            m_NumItemsStatement = database.prepare(buildSelectCountStatement(null));
        return m_NumItemsStatement.simpleQueryForLong();
    }

    /**
     * Updates an item in the database.
     */
    public final void update(OBJECT item)
    {
        // Requires an id field to know which row to update, then delegates to update(long,
        // OBJECT).
        if (m_IdField == null)
            throw new NullPointerException("Class '" + item.getClass() + "' does not have field 'id'.");

        final long id;
        try
        {
            id = m_IdField.getLong(item);
        }
        catch (final IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }

        update(id, item);
    }

    /**
     * Updates a database entry specified by 'id' with the multi-column value 'item'.
     *
     * @param id   The id of the item.
     * @param item Value to overwrite the current database content with.
     */
    public final void update(long id, OBJECT item)
    {
        // We don't need to execute an UPDATE statement if there is only one
        // column (the id).
        if (m_Columns.size() == 1 && m_IdField != null)
            return;

        // Cached statement looks like "UPDATE 't' SET name = ?,age = ? WHERE id = ?"; non-id
        // columns are bound from 1 in list order.
        if (m_UpdateStatement == null)
            m_UpdateStatement = database.prepare(buildUpdateStatement("id = ?"));
        int index = 1;
        try
        {
            for (final DBTableColumn column : m_Columns)
            {
                if (column.field == m_IdField)
                    continue;

                column.type.bindFieldValue(m_UpdateStatement, index++, column.field, item);
            }
        }
        catch (final IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }

        // After the loop index is one past the last column parameter, e.g. with name and age it is
        // 3, which is the WHERE id placeholder.
        m_UpdateStatement.bindLong(index, id);
        m_UpdateStatement.execute();
    }

    /**
     * Updates all database entries matching 'where' and 'args' with the multi-column value 'item'.
     *
     * @param item  Value to overwrite the current database content with.
     * @param where The SQL WHERE clause without the keyword "WHERE".
     * @param args  WHERE parameters.
     */
    public final void update(OBJECT item, String where, String... args)
    {
        // We don't need to execute an UPDATE statement if there is only one
        // column (the id).
        if (m_Columns.size() == 1 && m_IdField != null)
            return;

        // Prepared per call and closed in finally because the WHERE text varies between calls.
        final DBStatement updateStatement = database.prepare(buildUpdateStatement(where));
        try
        {
            int index = 1;
            try
            {
                for (final DBTableColumn column : m_Columns)
                {
                    if (column.field == m_IdField)
                        continue;

                    column.type.bindFieldValue(updateStatement, index++, column.field, item);
                }

                // WHERE arguments are numbered after the SET values, e.g. with two non-id columns
                // and where "name = ?", the first arg binds to parameter 3.
                for (final String arg : args)
                    updateStatement.bindText(index++, arg);
            }
            catch (final IllegalAccessException e)
            {
                throw new RuntimeException(e);
            }

            updateStatement.executeInsert();
        }
        finally
        {
            updateStatement.close();
        }
    }

    // The id column is always declared as the autoincrement primary key, even when the class has
    // no id field; column names are not quoted, only the table name.
    protected String buildCreateTableStatement()
    {
        final StringBuilder sql = new StringBuilder();

        sql.append("CREATE TABLE IF NOT EXISTS '");
        sql.append(name);
        sql.append("' (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT");
        for (final DBTableColumn column : m_Columns)
        {
            if (column.field == m_IdField)
                continue;

            sql.append(", ");
            sql.append(column.name);
            sql.append(' ');
            sql.append(column.type.sqlType);
            // Types that allow null get DEFAULT NULL, all others NOT NULL, so inserting a null
            // into such a column fails.
            sql.append(column.type.canBeNull ? " DEFAULT NULL" : " NOT NULL");
        }
        sql.append(')');

        return sql.toString();
    }

    protected String buildDropTableStatement()
    {
        return "DROP TABLE IF EXISTS '" + name + "'";
    }

    protected String buildInsertStatement()
    {
        // When id is the only column there are no values to list, so DEFAULT VALUES lets SQLite
        // assign just the id.
        if (m_Columns.size() == 1 && m_IdField != null)
            return "INSERT INTO '" + name + "' DEFAULT VALUES";

        final StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO '");
        sql.append(name);
        sql.append('\'');

        // The prefix starts as " (" and becomes ", " after the first column, giving e.g. " (name,
        // age)".
        String prefix = " (";
        for (final DBTableColumn column : m_Columns)
        {
            if (column.field == m_IdField)
                continue;

            sql.append(prefix);
            sql.append(column.name);
            prefix = ", ";
        }

        // The second pass writes one placeholder per non-id column in the same order as the column
        // names above.
        sql.append(") VALUES");
        prefix = " (";
        for (final DBTableColumn column : m_Columns)
        {
            if (column.field == m_IdField)
                continue;

            sql.append(prefix);
            sql.append('?');
            prefix = ", ";
        }
        sql.append(')');

        return sql.toString();
    }

    // The clause is appended verbatim after WHERE, so its ? placeholders are the only parameters
    // of the statement.
    protected String buildDeleteStatement(String where)
    {
        return "DELETE FROM '" + name + "' WHERE " + where;
    }

    // Example with columns id, name and where "id = ?": "UPDATE 't' SET name = ? WHERE id = ?"; a
    // null where omits the WHERE and updates every row.
    protected String buildUpdateStatement(String where)
    {
        final StringBuilder sql = new StringBuilder();
        sql.append("UPDATE '");
        sql.append(name);
        sql.append("' SET");
        char prefix = ' ';
        for (final DBTableColumn column : m_Columns)
        {
            if (column.field == m_IdField)
                continue;

            sql.append(prefix);
            sql.append(column.name);
            sql.append(" = ?");
            prefix = ',';
        }

        if (where != null)
        {
            sql.append(" WHERE ");
            sql.append(where);
        }

        return sql.toString();
    }

    // Unlike the other builders this one keeps the id column, e.g. "SELECT id,name FROM 't' WHERE
    // ...", so its value is read into the object.
    protected String buildSelectStatement(String where)
    {
        final StringBuilder sql = new StringBuilder();
        sql.append("SELECT");
        char prefix = ' ';
        for (final DBTableColumn column : m_Columns)
        {
            sql.append(prefix);
            sql.append(column.name);
            prefix = ',';
        }
        sql.append(" FROM '");
        sql.append(name);
        sql.append('\'');

        if (where != null)
        {
            sql.append(" WHERE ");
            sql.append(where);
        }

        return sql.toString();
    }

    // Called with null by numItems, so the cached count covers the whole table.
    protected String buildSelectCountStatement(String where)
    {
        final StringBuilder sql = new StringBuilder();
        sql.append("SELECT COUNT(*) FROM '");
        sql.append(name);
        sql.append('\'');

        if (where != null)
        {
            sql.append(" WHERE ");
            sql.append(where);
        }

        return sql.toString();
    }

    // Receives one newly created object for each row of a select.
    public interface Visitor<OBJECT>
    {
        void visit(OBJECT item);
    }
}
