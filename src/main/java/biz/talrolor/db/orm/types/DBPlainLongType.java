/*
 * Maps a primitive long field to a NOT NULL INTEGER column through the 64-bit long accessors, so
 * values pass with no narrowing.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBPlainLongType extends DBType {
	public DBPlainLongType() {
		super(long.class, "INTEGER", NOT_NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// setLong writes the primitive directly and avoids the Long boxing that Field.set needs in
		// DBLongType.
		field.setLong(object, cursor.getLong(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		stmt.bindLong(paramIndex, field.getLong(object));
	}
}
