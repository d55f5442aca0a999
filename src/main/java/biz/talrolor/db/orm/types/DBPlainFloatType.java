/*
 * Maps a primitive float field to a NOT NULL REAL column, widening the value to double on write
 * and narrowing it on read.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBPlainFloatType extends DBType {
	public DBPlainFloatType() {
		super(float.class, "REAL", NOT_NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		field.setFloat(object, (float)cursor.getDouble(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		// Widening a float to a double is exact, so the narrowing cast on read restores the same
		// float.
		stmt.bindDouble(paramIndex, field.getFloat(object));
	}
}
