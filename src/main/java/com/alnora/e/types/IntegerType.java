/*
 * Maps a 32-bit integer field between JSON objects, content values, preferences and cursor rows
 * under SQL type name integer, with each read falling back to 0 when the value is missing.
 */
package com.alnora.e.types;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.alnora.store.ColumnType;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntegerType implements ColumnType {
    @Override
    public final String sqlTypeName() {
        return "integer";
    }

    @Override
    public final String extractValue(String key, JSONObject content) {
        // optInt also coerces numeric strings and truncates doubles, so 3.9 gives "3"; a missing
        // key gives "0".
        return String.valueOf(content.optInt(key));
    }

    @Override
    public final void putContent(ContentValues values, String key, JSONObject json) {
        values.put(key, json.optInt(key));
    }

    @Override
    public final void putPreference(SharedPreferences.Editor editor, String key, JSONObject json) {
        editor.putInt(key, json.optInt(key));
    }

    @Override
    public final void readPreference(SharedPreferences preferences, String key, JSONObject json) {
        try {
            // A preference that was never written reads as 0 and cannot be told apart from a
            // stored 0.
            json.put(key, preferences.getInt(key, 0));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + key, e);
        }
    }

    @Override
    public final void readCursor(Cursor cursor, String key, JSONObject json) {
        try {
            json.put(key, cursor.getInt(cursor.getColumnIndex(key)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + key, e);
        }
    }
}
