/*
 * Maps a primitive double field to a NOT NULL REAL column, moving values through getDouble and
 * setDouble with no boxing or conversion.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBPlainDoubleType extends DBType {
	public DBPlainDoubleType() {
		super(double.class, "REAL", NOT_NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// Because canBeNull is false, DBType calls this even for a NULL column and stores whatever
		// getDouble returns for it.
		field.setDouble(object, cursor.getDouble(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		stmt.bindDouble(paramIndex, field.getDouble(object));
	}
}
