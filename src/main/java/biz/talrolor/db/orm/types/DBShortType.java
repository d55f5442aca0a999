/*
 * Maps a nullable Short field to an INTEGER column, binding SQL NULL for a null field and the
 * short widened to int otherwise.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBShortType extends DBType {
	public DBShortType() {
		super(Short.class, "INTEGER", NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// The result of getShort is autoboxed to Short; DBType sets the field to null for a NULL
		// column before this runs.
		field.set(object, cursor.getShort(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		Short v = (Short)field.get(object);
		if (v == null) {
			stmt.bindNull(paramIndex);
		}
		else {
			stmt.bindInt(paramIndex, v);
		}
	}
}
