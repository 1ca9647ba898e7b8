/*
 * Strategy for one column type. Each implementation supplies its SQL type name and moves a single
 * keyed value between a JSONObject and ContentValues, SharedPreferences or a Cursor. Shared
 * instances are kept as constants so that many columns can reuse them.
 */
package com.alnora.store;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.json.JSONObject;

public interface ColumnType
{
	public static final ColumnType booleanType = new com.alnora.e.types.BooleanType();
	public static final ColumnType longType = new com.alnora.e.types.LongType();
	public static final ColumnType integerType = new com.alnora.e.types.IntegerType();
	public static final ColumnType doubleType = new com.alnora.e.types.DoubleType();
	public static final ColumnType textType = new com.alnora.e.types.TextType();
	public static final ColumnType blobType = new com.alnora.e.types.BlobType();
	/**
	 * The argument is the varchar length: 0x80 is 128, 0x100 is 256, 0x200 is 512 and 0x400 is
	 * 1024, matching the constant names.
	 */
	public static final ColumnType varchar128Type = new com.alnora.e.types.VarcharType(0x80);
	public static final ColumnType varchar256Type = new com.alnora.e.types.VarcharType(0x100);
	public static final ColumnType varchar512Type = new com.alnora.e.types.VarcharType(0x200);
	public static final ColumnType varchar1024Type = new com.alnora.e.types.VarcharType(0x400);

	String	sqlTypeName();

	/**
	 * Returns a String because RecordStore.matchArgs binds the result as a ? selection argument.
	 */
	String extractValue(String key, JSONObject values);

	void putContent(ContentValues cv, String key, JSONObject values);

	void putPreference(SharedPreferences.Editor editor, String key, JSONObject pv);

	void readPreference(SharedPreferences pref, String key, JSONObject pv);

	/**
	 * RecordStore.rawQuery calls this once per column for each row, so it reads from the cursor's
	 * current row into vs.
	 */
	void readCursor(Cursor cursor, String key, JSONObject vs);
}
