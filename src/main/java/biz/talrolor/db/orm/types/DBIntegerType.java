/*
 * Maps a nullable Integer field to an INTEGER column, binding SQL NULL for a null field and the
 * unboxed int otherwise.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBIntegerType extends DBType {
	public DBIntegerType() {
		super(Integer.class, "INTEGER", NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// The int from getInt is autoboxed to Integer; DBType handles a NULL column before this
		// runs.
		field.set(object, cursor.getInt(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		Integer v = (Integer)field.get(object);
		if (v == null) {
			stmt.bindNull(paramIndex);
		}
		else {
			stmt.bindInt(paramIndex, v);
		}
	}
}
