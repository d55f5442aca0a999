/*
 * Maps a nullable String field to a TEXT column, binding SQL NULL for a null field and the text
 * otherwise.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBStringType extends DBType {
	public DBStringType() {
		super(String.class, "TEXT", NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// The result of getString is assigned as it is; DBType handles NULL columns earlier
		// because this type allows nulls.
		field.set(object, cursor.getString(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		String v = (String)field.get(object);
		if (v == null) {
			stmt.bindNull(paramIndex);
		}
		else {
			stmt.bindText(paramIndex, v);
		}
	}
}
