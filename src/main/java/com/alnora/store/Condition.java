/*
 * Renders a single column=value test that RecordStore places straight into the text of its where
 * clauses.
 */
package com.alnora.store;

import android.database.DatabaseUtils;

/**
 * column equality condition for where clauses
 *
 */
public final class Condition
{

	protected Object value = null;
	protected String column = null;

	public Condition(String col, Object val)
	{
		column = col;
		value = val;
	}

	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder();
		Object d = value;

		// Strings are quoted and escaped by sqlEscapeString. Other values go through
		// String.valueOf, so a null value yields "column=null", which no row satisfies in SQL.
		if (value instanceof String)
		{
			d = DatabaseUtils.sqlEscapeString((String) value);
		} else
		{
			d = String.valueOf(value);
		}
		
		sb.append(column).append("=").append(d);
		
		return sb.toString();
	}
}
