/*
 * Maps a 64-bit integer field between JSON objects, content values, preferences and cursor rows
 * under SQL type name long, defaulting to 0 when a value is missing.
 */
package com.alnora.e.types;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.alnora.store.ColumnType;

import org.json.JSONException;
import org.json.JSONObject;

public final class LongType implements ColumnType {
    @Override
    public final String sqlTypeName() {
        return "long";
    }

    @Override
    public final String extractValue(String key, JSONObject content) {
        // optLong accepts any JSON number or numeric string; a missing key yields the argument
        // "0".
        return String.valueOf(content.optLong(key));
    }

    @Override
    public final void putContent(ContentValues values, String key, JSONObject json) {
        values.put(key, json.optLong(key));
    }

    @Override
    public final void putPreference(SharedPreferences.Editor editor, String key, JSONObject json) {
        editor.putLong(key, json.optLong(key));
    }

    @Override
    public final void readPreference(SharedPreferences preferences, String key, JSONObject json) {
        try {
            // An absent preference reads as 0, the same as a stored zero.
            json.put(key, preferences.getLong(key, 0));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + key, e);
        }
    }

    @Override
    public final void readCursor(Cursor cursor, String key, JSONObject json) {
        try {
            // getLong keeps the full 64-bit value, where IntegerType reads with getInt.
            json.put(key, cursor.getLong(cursor.getColumnIndex(key)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + key, e);
        }
    }
}
