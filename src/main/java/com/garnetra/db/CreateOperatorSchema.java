/*
 * Defines a table whose upgrade step acts only when the stored schema version was 1.
 */
package com.garnetra.db;

import android.database.sqlite.SQLiteDatabase;

import com.alnora.store.Column;
import com.alnora.store.Table;

final class CreateOperatorSchema extends Table {
    CreateOperatorSchema(String tableName, Column[] columns) {
        super(tableName, columns);
    }

    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        // Runs the table's toString text as SQL; an upgrade from any other old version leaves the
        // database unchanged.
        if (oldVersion == 1) {
            db.execSQL(toString());
        }
    }
}
