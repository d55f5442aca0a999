/*
 * Maps a primitive boolean field to a NOT NULL INTEGER column of 1 or 0, using the primitive Field
 * accessors instead of boxing.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBPlainBooleanType extends DBType {
	public DBPlainBooleanType() {
		super(boolean.class, "INTEGER", NOT_NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// Nonzero reads as true; because canBeNull is false, DBType never checks isNull before
		// calling this.
		field.setBoolean(object, cursor.getInt(colIndex) != 0);
	}

	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		stmt.bindInt(paramIndex, field.getBoolean(object) ? 1 : 0);
	}
}
