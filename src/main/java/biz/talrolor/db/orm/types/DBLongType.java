/*
 * Maps a nullable Long field to an INTEGER column, reading and binding through the 64-bit long
 * accessors so that no narrowing occurs.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBLongType extends DBType {
	public DBLongType() {
		super(Long.class, "INTEGER", NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		field.set(object, cursor.getLong(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		// A null field binds SQL NULL, and DBType reads that back as null because this type allows
		// nulls.
		Long v = (Long)field.get(object);
		if (v == null) {
			stmt.bindNull(paramIndex);
		}
		else {
			stmt.bindLong(paramIndex, v);
		}
	}
}
