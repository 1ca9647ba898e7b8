/*
 * Holds the stock code lookup table. searchStockCodes finds up to ten rows whose code, name or
 * alias contains the query, and seedStockCodes fills the table on first run from a GBK text asset,
 * then adds the index entries listed in a string array resource. Index rows carry negative ids,
 * which the list click handler and the quote loader read as the mark of an index, and on first
 * seeding they are also copied into my_stock so they appear in the user's list.
 */
package com.garnetra.db;

import android.content.Context;

import com.alnora.StorageHolder;
import com.alnora.store.Condition;
import com.alnora.store.RecordStore;
import com.alnora.ui.AssetReader;
import com.alnora.ui.PinyinUtils;
import com.garnetra.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StockCodeTable extends StorageHolder {
    public StockCodeTable(RecordStore store) {
        super(store);
    }

    public final JSONArray searchStockCodes(String query) {
        // Quotes are doubled so the search text stays inside the SQL literals
        String safeQuery = query == null ? null : query.replace("'", "''");
        String codeOrNameSql = ((String.format("select * from %s ", "stock_code") + " where ") + " stock_code like '%" + safeQuery + "%'") + " or stock_name like '%" + safeQuery + "%'";
        // Matches are substring matches on any of the three columns, so a query like PA can match
        // through the alias alone; results are sorted by code and capped at ten.
        String sql = (codeOrNameSql + " or stock_alias like '%" + safeQuery + "%'") + " order by stock_code asc limit 10";
        return this.storage.rawQuery("stock_code", sql);
    }

    public final void seedStockCodes(Context context) {
        boolean noStockCodes = this.storage.count("stock_code") == 0;
        if (noStockCodes) {
            // The asset holds entries separated by semicolons, each a code and a name separated by
            // a comma; this import runs only when the table was empty.
            String[] lines = AssetReader.readText(context, "code.txt", "GBK").split(";");
            String[] columnNames = {"stock_code", "stock_name", "stock_alias"};
            String[][] rows = new String[lines.length][];
            for (int i = 0; i < lines.length; i++) {
                String[] line = lines[i].split(",");
                // The alias is the uppercase pinyin abbreviation of the trimmed name, which is
                // what the alias search matches against.
                rows[i] = new String[]{line[0].trim(), line[1].trim(), PinyinUtils.toPinyinAbbreviation(line[1].trim()).toUpperCase()};
            }
            this.storage.insertAll("stock_code", columnNames, rows);
        }
        String[] codes = context.getResources().getStringArray(R.array.codes);
        // Index entries get negative ids counting down from -2
        int id = -2;
        for (String entry : codes) {
            String[] parts = entry.split(":");
            String code = parts[0];
            String name = parts[1];
            // The id is taken before the decrement for every entry, inserted or not, so each array
            // entry keeps the id of its position: -2, then -3, and so on.
            int currentId = id;
            id--;
            // An entry is skipped when any stock_code row already has its name, so repeated runs
            // add no duplicates.
            if (this.storage.count("stock_code", new Condition[]{new Condition("stock_name", name)}) == 0) {
                JSONObject json = new JSONObject();
                try {
                    json.put("_id", currentId);
                    json.put("stock_code", code);
                    json.put("stock_name", name);
                    json.put("stock_alias", PinyinUtils.toPinyinAbbreviation(name).toUpperCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.storage.insert("stock_code", json);
                // Only during the first seeding are index rows also appended to my_stock, with seq
                // set to that table's current row count.
                if (noStockCodes) {
                    try {
                        json.put("seq", this.storage.count("my_stock"));
                    } catch (JSONException e2) {
                    }
                    this.storage.insert("my_stock", json);
                }
            }
        }
    }
}
