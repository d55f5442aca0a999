/*
 * Maps a primitive byte field to a NOT NULL INTEGER column through setByte and getByte, with no
 * boxing and no null handling.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBPlainByteType extends DBType {
	public DBPlainByteType() {
		super(byte.class, "INTEGER", NOT_NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// Only the low 8 bits survive the cast, so a stored 255 reads back as -1.
		field.setByte(object, (byte)cursor.getInt(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		stmt.bindInt(paramIndex, field.getByte(object));
	}
}
