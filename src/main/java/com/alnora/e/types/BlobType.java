/*
 * Maps a binary column between JSON objects, content values and cursor rows, using the same key in
 * each. Query values and both preference methods are rejected with IllegalArgumentException.
 */
package com.alnora.e.types;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.alnora.store.ColumnType;

import org.json.JSONException;
import org.json.JSONObject;

public final class BlobType implements ColumnType {
    @Override
    public final String sqlTypeName() {
        return "blob";
    }

    @Override
    public final String extractValue(String key, JSONObject content) {
        throw new IllegalArgumentException("Don't support blob in query");
    }

    @Override
    public final void putContent(ContentValues values, String key, JSONObject json) {
        // The JSON value must already be a byte[]; any other type fails the cast with
        // ClassCastException, and a missing key stores null.
        values.put(key, (byte[]) json.opt(key));
    }

    @Override
    public final void putPreference(SharedPreferences.Editor editor, String key, JSONObject json) {
        throw new IllegalArgumentException("Don't support blob in preferences");
    }

    @Override
    public final void readPreference(SharedPreferences preferences, String key, JSONObject json) {
        throw new IllegalArgumentException("Don't support blob in preferences");
    }

    @Override
    public final void readCursor(Cursor cursor, String key, JSONObject json) {
        try {
            // getColumnIndex returns -1 when the cursor has no column named by key.
            json.put(key, cursor.getBlob(cursor.getColumnIndex(key)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + key, e);
        }
    }
}
