/*
 * Maps a byte[] field to a BLOB column, passing the array straight through on both read and write.
 */
package biz.talrolor.db.orm.types;

import biz.talrolor.db.DBCursor;
import biz.talrolor.db.DBStatement;

import java.lang.reflect.Field;

public final class DBByteArrayType extends DBType {
	public DBByteArrayType() {
		super(byte[].class, "BLOB", NULL);
	}
	
	@Override
	protected final void setFieldFromCursor(Field field, Object object, DBCursor cursor, int colIndex) throws IllegalAccessException {
		// For a NULL column, DBType.setFieldValueFromCursor sets the field to null before this
		// method runs.
		field.set(object, cursor.getBlob(colIndex));
	}

	@Override
	public final void bindFieldValue(DBStatement stmt, int paramIndex, Field field, Object object) throws IllegalAccessException {
		stmt.bindBlob(paramIndex, (byte[])field.get(object));
	}
}
