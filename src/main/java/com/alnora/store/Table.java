package com.alnora.store;

import android.database.sqlite.SQLiteDatabase;

public class Table
{
	private String name;
	private Column[] columns;

	public Table(String _name, Column[] _columns)
	{
		name = _name;
		columns = _columns;
	}
	
	/**
	 * Exact, case-sensitive name match; returns null when there is none.
	 */
	public final Column findColumn(String colName)
	{
		for(Column column : columns)
		{
			if(column.getName().equals(colName))
			{
				return column;
			}
		}
		
		return null;
	}

	public final String getName()
	{
		return name;
	}

	/**
	 * Does nothing by default; subclasses override it for each schema version change.
	 */
	public void upgrade(SQLiteDatabase db, int oldVersion)
	{
		
	}

	public final Column[] getColumns()
	{
		return columns;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sql = new StringBuilder();
		sql.append("create table ").append(name).append("(");

		for (int i = 0; i < columns.length; i++)
		{
			Column c = columns[i];
			sql.append(c);

			// The column named _id becomes the primary key, which lets sqlite assign ids when
			// insert leaves it out; autoincrement keeps those positive next to negative given ids.
			if("_id".equals(c.getName()))
			{
			    sql.append(" primary key autoincrement");
			}
			
			if (i != columns.length - 1)
			{
				sql.append(",");
			}
		}
		sql.append(")");

		return sql.toString();
	}
	
}
