/*
 * Opens the named database at schema version 2 through SQLiteOpenHelper. On first creation it runs
 * each table's create table text, and on upgrade it lets each table apply its own change based on
 * the old version.
 */
package com.alnora.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SchemaHelper extends SQLiteOpenHelper
{
	private Table[] tables;

	public SchemaHelper(Context context, String name, Table[] tables)
	{
		// A database created at a lower version triggers onUpgrade the next time it is opened.
		super(context, name, null, 2);
		this.tables = tables;

	}

	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		for (Table t : tables)
		{
			db.execSQL(t.toString());
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		for (Table t : tables)
		{
			// Each table decides from oldVersion what to change. newVersion is always 2 here.
			t.upgrade(db, oldVersion);
		}
	}

}
