/*
 * Maps a boolean field between JSON objects, content values, preferences and cursor rows under SQL
 * type name boolean, with every read falling back to false.
 */
package com.alnora.e.types;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.alnora.store.ColumnType;

import org.json.JSONException;
import org.json.JSONObject;

public final class BooleanType implements ColumnType {
    @Override
    public final String sqlTypeName() {
        return "boolean";
    }

    @Override
    public final String extractValue(String key, JSONObject content) {
        // A missing or unparsable value gives false, so the query argument becomes the string
        // "false".
        return String.valueOf(content.optBoolean(key));
    }

    @Override
    public final void putContent(ContentValues values, String key, JSONObject json) {
        values.put(key, json.optBoolean(key));
    }

    @Override
    public final void putPreference(SharedPreferences.Editor editor, String key, JSONObject json) {
        editor.putBoolean(key, json.optBoolean(key));
    }

    @Override
    public final void readPreference(SharedPreferences preferences, String key, JSONObject json) {
        try {
            json.put(key, preferences.getBoolean(key, false));
        } catch (JSONException e) {
            // The JSONException from put is rethrown unchecked with the key in the message, the
            // same way readCursor does.
            throw new IllegalArgumentException("Illegal Argument for:" + key, e);
        }
    }

    @Override
    public final void readCursor(Cursor cursor, String key, JSONObject json) {
        try {
            // Only a stored 1 reads as true; 0, 2 or any other integer becomes false.
            json.put(key, cursor.getInt(cursor.getColumnIndex(key)) == 1);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + key, e);
        }
    }
}
