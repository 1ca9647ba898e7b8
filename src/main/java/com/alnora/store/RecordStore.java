/*
 * Wraps one SQLite database opened through SchemaHelper and offers table-level count, exists,
 * insert, update, delete and select, with each record held as a JSONObject keyed by column name.
 * Tables given to the constructor are indexed by name, and their Column objects convert records to
 * ContentValues on write and fill JSONObjects from cursors on read. Condition objects are written
 * straight into the SQL text, while exists binds its values as ? arguments. Counting, exists and
 * update rely on the table having an _id column.
 */
package com.alnora.store;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * record store is a sqlite wrapper for android
 * it, we can easily do data store/manage through sql
 */
public class RecordStore
{

	/**
	 * The record-conversion methods look tables up here, so tableName must be one passed to the
	 * constructor.
	 */
	private Map<String, Table> tables;
	private SchemaHelper helper;

	public RecordStore(Application app, String dbname, Table[] dataTables)
	{
		helper = new SchemaHelper(app.getApplicationContext(), dbname, dataTables);
		// A later table with the same name replaces an earlier one in this map, but SchemaHelper
		// still receives the whole array.
		tables = new HashMap<String, Table>(dataTables.length);
		for (Table t : dataTables)
		{
			tables.put(t.getName(), t);
		}
	}

	/**
	 * For columns {a, b} this appends " a=? and  b=?". The placeholders are filled by matchArgs in
	 * the same column order.
	 */
	private void appendMatchClause(String tableName, String[] propTarget, JSONObject vs, StringBuilder query)
	{
		int len = propTarget.length;
		for(int i=0; i< len; i++)
		{
			query.append(String.format(" %s=?", propTarget[i]));
			
			if(i != len -1)
			{
				query.append(" and ");
			}
		}
	}
	
	private String[] matchArgs(String tableName, String[] propTarget, JSONObject vs)
	{
		Table table = tables.get(tableName);
		String[] args = new String[propTarget.length];
		for (int i = 0; i < propTarget.length; i++)
		{
			// Each name must exist in the table, because findColumn returns null for an unknown
			// name.
			args[i] = table.findColumn(propTarget[i]).extractValue(vs);
		}
		return args;
	}

	/**
	 * Joins conditions with "and", so two conditions give " a=1 and  b='x'". An empty array
	 * appends nothing, so callers that have already written " where " need at least one condition.
	 */
	private static void appendConditions(StringBuilder sb, Condition[] conds)
	{
		int len = conds.length;
		for (int i = 0; i < len; i++)
		{
			sb.append(" ").append(conds[i]);
			if (i != len - 1)
				sb.append(" and ");
		}
	}

	/**
	 * Joins order terms with commas, for example " a asc, b desc".
	 */
	private static void appendOrders(StringBuilder sb, Order[] ods)
	{
		int len = ods.length;
		for (int i = 0; i < len; i++)
		{
			sb.append(" ").append(ods[i]);

			if (i != len - 1)
				sb.append(",");
		}
	}

	private boolean exists(String tableName, String[] columns, JSONObject vs)
	{
		boolean ret = true;
		SQLiteDatabase db = helper.getReadableDatabase();
		assert (db != null);

		// Counts rows whose listed columns all equal the values taken from vs.
		StringBuilder query = new StringBuilder(String.format("select count(_id) from %s where ", tableName));
		appendMatchClause(tableName, columns, vs, query);

		Cursor cursor = db.rawQuery(query.toString(), matchArgs(tableName, columns, vs));
		try
		{
			cursor.moveToFirst();
			// A count query always yields exactly one row, so moveToFirst succeeds even when
			// nothing matches.
			ret = cursor.getInt(0) > 0 ? true : false;
		} finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}

		return ret;
	}

	/**
	 * Builds the values for insert or update by letting each of the table's columns write its own
	 * entry from vs.
	 */
	private ContentValues toContentValues(String tableName, JSONObject vs)
	{
		ContentValues ret = new ContentValues();
		Table table = tables.get(tableName);

		Column[] columns = table.getColumns();
		for (Column column : columns)
		{
			// a missing _id is left out so sqlite assigns one
			if ("_id".equals(column.getName()) && 
					vs.isNull("_id"))
			{
				continue;
			}

			column.writeTo(ret, vs);
		}

		return ret;
	}


	public final int count(String tableName) 
	{
		// Counts every row by passing a null condition array.
		return count(tableName, (Condition[]) null);
	}

	public final int count(String tableName, Condition[] conds) 
	{
		int ret = 0;

		SQLiteDatabase db = helper.getReadableDatabase();
		assert (db != null);

		StringBuilder query = new StringBuilder(String.format("select count(_id) from %s ", tableName));
		// A null array counts all rows. Otherwise the conditions are joined with "and".
		if (conds != null)
		{
			query.append(" where ");
			appendConditions(query, conds);
		}

		Cursor cursor = db.rawQuery(query.toString(), null);
		try
		{
			cursor.moveToFirst();
			ret = cursor.getInt(0);
		} finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}

		return ret;
	}

	/**
	 * exists by a single column only
	 */
	public final boolean exists(String tableName, String pkCol, JSONObject vs)
	{
		return exists(tableName, new String[] { pkCol }, vs);
	}

    /**
     * using index _id instead
     */
	public final long insert(String tableName, JSONObject vs)
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = toContentValues(tableName, vs);

		// SQLiteDatabase.insert returns the new row id, or -1 on failure. -1 is also returned when
		// no database is available.
		if(db != null)
		{
		    return db.insert(tableName, null, cv);	
		}


		return -1L;
	}

	/**
	 * Inserts all records in one transaction through one compiled statement, binding values by
	 * position so that each record's j-th string goes to fields[j]. Returns true only if every
	 * insert succeeded.
	 */
	public final boolean insertAll(String tableName, String[] fields, String[][] records)
	{
		boolean ret = false;
		SQLiteDatabase db = null;
		SQLiteStatement stmt = null;
		try
		{
			db = helper.getWritableDatabase();

			StringBuilder sql = new StringBuilder();
			StringBuilder args = new StringBuilder();
			// For fields {a, b} the statement is "insert into t(a,b) values(?,?)".
			sql.append("insert into ").append(tableName).append("(");
			for (int i = 0; i < fields.length; i++)
			{
				sql.append(fields[i]);
				args.append("?");

				if (i != fields.length - 1)
				{
					sql.append(",");
					args.append(",");
				}
			}
			sql.append(") values(").append(args).append(")");

			assert (db != null);
			stmt = db.compileStatement(sql.toString());
			assert (stmt != null);

			db.beginTransaction();

			for (String[] rd : records)
			{
				// SQLite bind indexes start at 1.
				int id = 1;
				for (String value : rd)
				{
					stmt.bindString(id, value);
					id++;
				}

				long r = stmt.executeInsert();
				if (r < 0)
				{
					// Returning here skips setTransactionSuccessful, so endTransaction in the
					// finally block rolls back the rows already inserted, and ret stays false.
					return ret;
				}
			}

			db.setTransactionSuccessful();
			ret = true;
		} catch (Exception ex)
		{
			ex.printStackTrace();
		} finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
				if (db != null)
				{
					// endTransaction commits only if setTransactionSuccessful ran before it.
					db.endTransaction();
					db.close();
				}
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		return ret;
	}

	/**
	 * delete all records belonging to the same table
	 */
	public final boolean delete(String tableName)
	{
		return delete(tableName, (Condition[]) null);
	}

	/**
	 * delete all records belonging to the same table follows condition args
	 */
	public final boolean delete(String tableName, Condition[] conds)
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		assert (db != null);

		StringBuilder query = new StringBuilder(String.format("delete from %s ", tableName));
		// A null array deletes every row. The statement runs as plain text, so values rely on
		// Condition's own escaping, and the method always returns true.
		if (conds != null)
		{
			query.append(" where ");
			appendConditions(query, conds);
		}

		db.execSQL(query.toString());
		return true;
	}

    /**
     * update using _id
     */
	public final boolean update(String tableName, JSONObject vs)
	{
		// Writes every column from vs to the row whose _id equals vs's _id. It returns true
		// whether or not a row matched.
		ContentValues values = toContentValues(tableName, vs);
		String clause = "_id=?";
		String[] args = { vs.optString("_id") };

		SQLiteDatabase db = helper.getWritableDatabase();
		
		if(db != null)
		{
		    db.update(tableName, values, clause, args);	
		}

		return true;
	}

	public final JSONArray select(String tableName, Condition[] conds, Order[] ods, Limit limit)
	{
		// Assembles "select * from t where ... order by ... limit N offset M", skipping each part
		// whose argument is null.
		StringBuilder query = new StringBuilder(String.format("select * from %s ", tableName));
		if (conds != null)
		{
			query.append(" where ");
			appendConditions(query, conds);
		}

		if (ods != null)
		{
			query.append(" order by ");
			appendOrders(query, ods);
		}

		if (limit != null)
		{
			query.append(" ").append(limit);
		}

		return rawQuery(tableName, query.toString());
	}


	/**
	 * Closing the helper closes any database it has open.
	 */
	public final void close()
	{
		if (helper != null)
		{
			helper.close();
		}
	}

	/**
	 * Runs any single SQL statement without bound arguments. No rows are returned.
	 */
	public final void execute(String query)
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		assert (db != null);

		db.execSQL(query);
	}

	/**
	 * Turns every result row into a JSONObject filled by all of tableName's columns, so the
	 * query's result must carry those columns.
	 */
	public final JSONArray rawQuery(String tableName, String query)
	{
		SQLiteDatabase db = helper.getReadableDatabase();
		assert (db != null);

		Cursor cursor = db.rawQuery(query, null);
		JSONArray ret = new JSONArray();

		try
		{
			while (cursor.moveToNext())
			{
				JSONObject vs = new JSONObject();

				// The same table definition is used for every row, so one query decodes against
				// one table's column list.
				Table table = tables.get(tableName);

				for (Column c : table.getColumns())
				{
					c.readFrom(cursor, vs);
				}

				ret.put(vs);
			}

		} finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}

		return ret;
	}
}
