/*
 * getMain forwards to the static Implementation, so m_Implementation must be assigned before the
 * first call.
 */
package biz.talrolor.db;

public class DB
{
    protected static Implementation m_Implementation;

    public static Database getMain()
    {
        return m_Implementation.getMainDatabase();
    }

    public interface Implementation
    {
        Database getMainDatabase();
    }
}
