package biz.talrolor.db;

public abstract class Database
{
    /**
     * These three statements are cached per Database instance and
     * prepared against this database on first use.
     */
    private DBStatement m_BeginStatement;
    private DBStatement m_CommitStatement;
    private DBStatement m_RollbackStatement;

    /**
     * Executes an SQL statement.
     */
    public void exec(String sql)
    {
        final DBStatement stmt = prepare(sql);
        try
        {
            stmt.execute();
        }
        finally
        {
            stmt.close();
        }
    }

    /**
     * Executes an SQL SELECT statement, passes each row to the 'visitor', and returns the number of records.
     */
    public final int select(DBVisitor visitor, String sql, String... args)
    {
        // The cursor is always closed, even when the visitor throws.
        final DBCursor c = query(sql, args);
        int i = 0;
        try
        {
            while (c.next())
            {
                // A null visitor only counts rows, which is how existence checks are done.
                if (visitor != null)
                    visitor.visitRow(c);
                ++i;
            }
        }
        finally
        {
            c.close();
        }
        return i;
    }

    /**
     * Start transaction, run 'runnable', commit transaction. Rolls back transaction and throws RuntimeException if something went wrong.
     */
    public final void transaction(Runnable runnable)
    {
        // Begin runs outside the try, so a failed BEGIN is not followed by a ROLLBACK.
        beginTransaction();
        try
        {
            runnable.run();
            commitTransaction();
        }
        catch (Throwable t)
        {
            // Any Throwable, including a failed COMMIT, triggers rollback and is rethrown wrapped.
            rollbackTransaction();
            throw new RuntimeException("Error executing database transaction.", t);
        }
    }

    public final void beginTransaction()
    {
        if (m_BeginStatement == null)
            m_BeginStatement = prepare("BEGIN TRANSACTION");

        m_BeginStatement.execute();
    }

    public final void commitTransaction()
    {
        if (m_CommitStatement == null)
            m_CommitStatement = prepare("COMMIT");

        m_CommitStatement.execute();
    }

    public final void rollbackTransaction()
    {
        if (m_RollbackStatement == null)
            m_RollbackStatement = prepare("ROLLBACK");

        m_RollbackStatement.execute();
    }

    /**
     * Closes the database connection.
     */
    public abstract void close();

    public abstract DBStatement prepare(String sql);

    public abstract DBCursor query(String sql, String... args);
}
