/*
 * Maps a floating-point field between JSON objects, content values and cursor rows under SQL type
 * name double. Both preference methods throw UnsupportedOperationException.
 */
package com.alnora.e.types;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.alnora.store.ColumnType;

import org.json.JSONException;
import org.json.JSONObject;

public final class DoubleType implements ColumnType {
    @Override
    public final String sqlTypeName() {
        return "double";
    }

    @Override
    public final String extractValue(String key, JSONObject content) {
        // A missing key gives NaN from optDouble, so the query argument becomes the string "NaN".
        return String.valueOf(content.optDouble(key));
    }

    @Override
    public final void putContent(ContentValues values, String key, JSONObject json) {
        // A missing key passes NaN as the column value.
        values.put(key, json.optDouble(key));
    }

    @Override
    public final void putPreference(SharedPreferences.Editor editor, String key, JSONObject json) {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public final void readPreference(SharedPreferences preferences, String key, JSONObject json) {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public final void readCursor(Cursor cursor, String key, JSONObject json) {
        try {
            // JSONObject.put rejects NaN and infinite doubles with JSONException, which surfaces
            // here as an IllegalArgumentException naming the key.
            json.put(key, cursor.getDouble(cursor.getColumnIndex(key)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + key, e);
        }
    }
}
