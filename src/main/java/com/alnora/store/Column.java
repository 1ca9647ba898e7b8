/*
 * Describes one table column by pairing its name with a ColumnType and a nullability flag. Every
 * read or write of a value is handed to the type with the column name as key, so one JSONObject
 * record can move between ContentValues, SharedPreferences and a Cursor. The string form is the
 * column definition used inside a create table statement.
 */
package com.alnora.store;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.json.JSONObject;

public final class Column
{
	private String name;
	private ColumnType type;
	private boolean nullable;

	public Column(String name, ColumnType type, boolean nullable)
	{
		this.name = name;
		this.type = type;
		this.nullable = nullable;
	}

	public final String getName()
	{
		return name;
	}

	public final String extractValue(JSONObject vs)
	{
		return type.extractValue(name, vs);
	}

	/**
	 * save this column's value in vs to ContentValues
	 * @param cv
	 *            ContentValues for save
	 * @param vs
	 *            values to be saved
	 */
	public final void writeTo(ContentValues cv, JSONObject vs)
	{
		type.putContent(cv, name, vs);
	}

	public final void writePref(SharedPreferences.Editor editor, JSONObject vs)
	{
		type.putPreference(editor, name, vs);
	}

	public final void readPref(SharedPreferences pref, JSONObject vs)
	{
		type.readPreference(pref, name, vs);
	}

	public final void readFrom(Cursor cursor, JSONObject vs)
	{
		type.readCursor(cursor, name, vs);
	}


	@Override
	public final String toString()
	{
		// Nullability only affects this definition text: a non-nullable column renders as its
		// name, its type's SQL name, then " not null".
		StringBuilder sb = new StringBuilder();

		sb.append(name).append(" ").append(type.sqlTypeName());
		if (!nullable)
		{
			sb.append(" not null");
		}

		return sb.toString();
	}
}
