/*
 * Maps a nullable Byte field to an INTEGER column, binding SQL NULL for a null field and the byte
 * widened to int otherwise.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBByteType extends DBType {
	public DBByteType() {
		super(Byte.class, "INTEGER", NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// The cast keeps only the low 8 bits, so a stored 300 reads back as 44.
		field.set(object, (byte)cursor.getInt(colIndex));
	}
	
	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		Byte v = (Byte)field.get(object);
		if (v == null) {
			stmt.bindNull(paramIndex);
		}
		else {
			stmt.bindInt(paramIndex, v);
		}
	}
}
