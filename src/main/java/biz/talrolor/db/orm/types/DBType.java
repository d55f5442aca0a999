/*
 * Base class for mappers that move one reflected field between a Java object and an SQL column.
 * Each subclass fixes the Java class, the SQL column type and whether the column may be null.
 * setFieldValueFromCursor handles NULL for nullable types and otherwise delegates to the subclass,
 * while bindFieldValue writes the field into a statement parameter.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public abstract class DBType {
	/**
	 * NULL and NOT_NULL are readable names for the canBeNull constructor argument.
	 */
	public static final boolean NULL = true;
	public static final boolean NOT_NULL = false;
	
	public final Class<?> javaType;
	public final String sqlType;
	public final boolean canBeNull;
	
	public DBType(Class<?> javaType, String sqlType, boolean canBeNull) {
		this.javaType = javaType;
		this.sqlType = sqlType;
		this.canBeNull = canBeNull;
	}
	
	public final void setFieldValueFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// Only nullable types check isNull; NOT_NULL types go straight to the subclass, since
		// primitive fields cannot hold null.
		if (canBeNull && cursor.isNull(colIndex)) {
			field.set(object, null);
		}
		else {
			setFieldFromCursor(field, object, cursor, colIndex);
		}
	}
	
	protected abstract void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException;
	
	public abstract void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException;
}
