/*
 * Registry that DBTable consults to find the DBType for a field's declared class. The static block
 * registers eighteen handlers, each keyed by its own javaType. Lookup is by exact class, so a type
 * with no registered handler yields null, which DBTable rejects as unsupported.
 */
package biz.talrolor.db.orm;

import biz.talrolor.db.orm.types.DBBooleanType;
import biz.talrolor.db.orm.types.DBByteArrayType;
import biz.talrolor.db.orm.types.DBByteType;
import biz.talrolor.db.orm.types.DBCharacterType;
import biz.talrolor.db.orm.types.DBDoubleType;
import biz.talrolor.db.orm.types.DBFloatType;
import biz.talrolor.db.orm.types.DBIntegerType;
import biz.talrolor.db.orm.types.DBLongType;
import biz.talrolor.db.orm.types.DBPlainBooleanType;
import biz.talrolor.db.orm.types.DBPlainByteType;
import biz.talrolor.db.orm.types.DBPlainCharType;
import biz.talrolor.db.orm.types.DBPlainDoubleType;
import biz.talrolor.db.orm.types.DBPlainFloatType;
import biz.talrolor.db.orm.types.DBPlainIntType;
import biz.talrolor.db.orm.types.DBPlainLongType;
import biz.talrolor.db.orm.types.DBPlainShortType;
import biz.talrolor.db.orm.types.DBShortType;
import biz.talrolor.db.orm.types.DBStringType;
import biz.talrolor.db.orm.types.DBType;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains a static mapping from Java class to DBType.
 */
public final class DBTypeMapping
{
    /**
     * Filled once by the static block before any lookup can run.
     */
    private static final Map<Class<?>, DBType> m_Table = new HashMap<Class<?>, DBType>();

    /**
     * If two handlers declared the same javaType, the one added later would replace the earlier
     * one.
     */
    static
    {
        add(new DBBooleanType());
        add(new DBByteType());
        add(new DBShortType());
        add(new DBCharacterType());
        add(new DBIntegerType());
        add(new DBLongType());
        add(new DBFloatType());
        add(new DBDoubleType());

        add(new DBPlainBooleanType());
        add(new DBPlainByteType());
        add(new DBPlainShortType());
        add(new DBPlainCharType());
        add(new DBPlainIntType());
        add(new DBPlainLongType());
        add(new DBPlainFloatType());
        add(new DBPlainDoubleType());

        add(new DBByteArrayType());
        add(new DBStringType());
    }

    /**
     * Public, so more handlers can be registered; a handler with an already used javaType replaces
     * the old entry.
     */
    public static void add(DBType type)
    {
        m_Table.put(type.javaType, type);
    }

    /**
     * Exact key match: subclasses or interfaces of a registered class are not found and give null.
     */
    public static DBType get(Class<?> javaType)
    {
        return m_Table.get(javaType);
    }
}
