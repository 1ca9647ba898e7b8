/*
 * Maps each Table by name to a private SharedPreferences file of the same name, and converts
 * between that file and a JSONObject one column at a time. Each Column does its own reading and
 * writing, and writes are committed together once all columns are done.
 */
package com.alnora.prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alnora.store.Column;
import com.alnora.store.Table;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PreferenceStore {

	private Map<String, Table> stores;
	private Context context;

	public PreferenceStore(Application appContext, Table[] tables) {
		this.context = appContext.getApplicationContext();
		stores = new HashMap<String, Table>(tables.length);
		for (Table t : tables) {
			// A later table with the same name replaces the earlier one.
			stores.put(t.getName(), t);
		}
	}

	public final JSONObject readPreferences(String spacekey) {
		SharedPreferences preferences = this.context.getSharedPreferences(spacekey,
				Context.MODE_PRIVATE);
		// spacekey must name a table given to the constructor; otherwise table is null and
		// getColumns throws.
		Table table = stores.get(spacekey);

		JSONObject json = new JSONObject();
		Column[] columns = table.getColumns();
		for (Column column : columns) {
			column.readPref(preferences, json);
		}

		return json;
	}

	public final void writePreferences(String spacekey, JSONObject json) {
		SharedPreferences preferences = this.context.getSharedPreferences(spacekey,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		Table table = stores.get(spacekey);
		Column[] columns = table.getColumns();
		for (Column column : columns) {
			column.writePref(editor, json);
		}

		editor.commit();
	}

}
