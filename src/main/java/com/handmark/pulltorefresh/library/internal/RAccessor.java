/*
 * Looks up resource values by name at runtime through reflection on the app's generated R class.
 * init must run first: it builds the class name from the package and loads R, which get then
 * searches for the named nested class and static field.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

public class RAccessor {
	private static Class R;
	private static String className;
	
	public static void init(Context ctx) {
		RAccessor.className = ctx.getPackageName()+".R";
	    try {
			R = Class.forName(RAccessor.className);
		} catch (Exception e) {
			throw new RuntimeException("Failed to initialize Resource Accessor: "+e, e);
		}
	}
	
	public static int getInt(String subClassName, String fieldName){
		return (Integer)get(subClassName, fieldName);
	}
	
	public static int[] getIntArray(String subClassName, String fieldName){
		return (int[])get(subClassName, fieldName);
	}
	
	private static Object get(String subClassName, String fieldName){
		final String fullName = RAccessor.className+"."+subClassName;
		Object value = null;
		Field field = null;
		for (Class clazz : R.getDeclaredClasses()) {
			// Nested classes are matched on canonical name, so subClassName "layout" is compared
			// as <package>.R.layout.
			if (!clazz.getCanonicalName().equals(fullName))
				continue;
			try {
				field = clazz.getDeclaredField(fieldName);
			} catch (NoSuchFieldException e) {
				throw new RuntimeException("Failed to get field "+fullName+"."+fieldName+": "+e+".", e);
			}
			break;
		}
		// Reached only when no nested class matched, since a missing field already throws inside
		// the loop.
		if (field==null) {
			throw new RuntimeException("Failed to get value of field "+fullName+"."+fieldName+": no such field.");
		}
		try {
			value = field.get(null);
		} catch (IllegalAccessException e) {
			Log.e(RAccessor.class.getName(), "INTERNAL ERROR: Attempt to access non-public field: "+e, e);			
		}
		return value;
	}
}
