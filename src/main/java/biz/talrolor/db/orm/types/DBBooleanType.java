/*
 * Maps a nullable Boolean field to an INTEGER column holding 1 or 0.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBBooleanType extends DBType {
	public DBBooleanType() {
		super(Boolean.class, "INTEGER", NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// Any nonzero integer reads as true, so a stored 2 or -1 also yields TRUE; a NULL column
		// never reaches here because DBType handles it first.
		field.set(object, (cursor.getInt(colIndex) != 0) ? Boolean.TRUE : Boolean.FALSE);
	}

	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		Boolean v = (Boolean)field.get(object);
		if (v == null) {
			stmt.bindNull(paramIndex);
		}
		else {
			stmt.bindInt(paramIndex, v ? 1 : 0);
		}
	}
}
