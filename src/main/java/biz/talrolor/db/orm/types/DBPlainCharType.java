/*
 * Maps a primitive char field to a NOT NULL INTEGER column holding its UTF-16 code unit.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBPlainCharType extends DBType {
	public DBPlainCharType() {
		super(char.class, "INTEGER", NOT_NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		field.setChar(object, (char)cursor.getInt(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		// A char widens to int without sign, so code unit 65535 binds as 65535 and not -1; on
		// read, the cast keeps the low 16 bits.
		stmt.bindInt(paramIndex, field.getChar(object));
	}
}
