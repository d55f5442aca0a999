/*
 * Maps a nullable Character field to an INTEGER column holding the char's UTF-16 code unit, or SQL
 * NULL when the field is null.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBCharacterType extends DBType {
	public DBCharacterType() {
		super(Character.class, "INTEGER", NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// The cast keeps the low 16 bits, so a stored 65 reads back as 'A'.
		field.set(object, (char)cursor.getInt(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		Character v = (Character)field.get(object);
		if (v == null) {
			stmt.bindNull(paramIndex);
		}
		else {
			stmt.bindInt(paramIndex, v);
		}
	}
}
