package biz.talrolor.db.orm;

import biz.talrolor.db.orm.types.DBType;

import java.lang.reflect.Field;

/**
 * Links one database column to its Java field and the DBType that converts between them.
 */
public final class DBTableColumn
{
    /**
     * Name of the corresponding database column.
     */
    public final String name;
    public final DBType type;
    /**
     * Field in the class which is represented by the database table.
     */
    public final Field field;

    public DBTableColumn(String name, DBType type, Field field)
    {
        this.name = name;
        this.type = type;
        this.field = field;
    }
}
