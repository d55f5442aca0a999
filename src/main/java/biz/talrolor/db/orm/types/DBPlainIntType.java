/*
 * Maps a primitive int field to a NOT NULL INTEGER column, reading and binding through the int
 * accessors with no boxing.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBPlainIntType extends DBType {
	public DBPlainIntType() {
		super(int.class, "INTEGER", NOT_NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// There is no null check here: with NOT_NULL, DBType skips isNull and always delegates to
		// this method.
		field.setInt(object, cursor.getInt(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		stmt.bindInt(paramIndex, field.getInt(object));
	}
}
