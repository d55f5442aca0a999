/*
 * Maps a nullable Double field to a REAL column, binding SQL NULL for a null field and the unboxed
 * double otherwise.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBDoubleType extends DBType {
	public DBDoubleType() {
		super(Double.class, "REAL", NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// The primitive result of getDouble is autoboxed to Double for Field.set; DBType filters
		// out NULL columns before this runs.
		field.set(object, cursor.getDouble(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		Double v = (Double)field.get(object);
		if (v == null) {
			stmt.bindNull(paramIndex);
		}
		else {
			stmt.bindDouble(paramIndex, v);
		}
	}
}
