/*
 * Maps a nullable Float field to a REAL column, storing and reading the value as a double and
 * narrowing it back to float.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBFloatType extends DBType {
	public DBFloatType() {
		super(Float.class, "REAL", NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// The narrowing cast rounds to the nearest float, so a stored 0.1 reads back as 0.1f
		// rather than the exact double.
		field.set(object, (float)cursor.getDouble(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		Float v = (Float)field.get(object);
		if (v == null) {
			stmt.bindNull(paramIndex);
		}
		else {
			stmt.bindDouble(paramIndex, v);
		}
	}
}
