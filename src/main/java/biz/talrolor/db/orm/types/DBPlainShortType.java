/*
 * Maps a primitive short field to a NOT NULL INTEGER column, reading with getShort and binding the
 * short widened to int.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBPlainShortType extends DBType {
	public DBPlainShortType() {
		super(short.class, "INTEGER", NOT_NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		field.setShort(object, cursor.getShort(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		// The short is sign-extended to int for bindInt, so -5 binds as -5.
		stmt.bindInt(paramIndex, field.getShort(object));
	}
}
