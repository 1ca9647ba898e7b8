/*
 * Maps a string field between JSON objects, content values, preferences and cursor rows under SQL
 * type name text. Missing values are written as the empty string.
 */
package com.alnora.e.types;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.alnora.store.ColumnType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is left non-final and sqlTypeName is its only overridable method, so a subclass such
 * as VarcharType can change just the declared column type.
 */
public class TextType implements ColumnType {
    @Override
    public String sqlTypeName() {
        return "text";
    }

    @Override
    public final String extractValue(String key, JSONObject content) {
        // The value is bound as a query argument as it is; a missing key yields the empty string.
        return content.optString(key);
    }

    @Override
    public final void putContent(ContentValues values, String key, JSONObject json) {
        // optString also converts non-string values to text, so the number 5 is stored as "5".
        values.put(key, json.optString(key));
    }

    @Override
    public final void putPreference(SharedPreferences.Editor editor, String key, JSONObject json) {
        editor.putString(key, json.optString(key));
    }

    @Override
    public final void readPreference(SharedPreferences preferences, String key, JSONObject json) {
        try {
            json.put(key, preferences.getString(key, ""));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + key, e);
        }
    }

    @Override
    public final void readCursor(Cursor cursor, String key, JSONObject json) {
        try {
            // getString returns null for SQL NULL, and JSONObject.put with a null value removes
            // the key instead of storing it.
            json.put(key, cursor.getString(cursor.getColumnIndex(key)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + key, e);
        }
    }
}
