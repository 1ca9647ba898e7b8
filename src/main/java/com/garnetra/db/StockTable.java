package com.garnetra.db;

import com.alnora.StorageHolder;
import com.alnora.store.Condition;
import com.alnora.store.Order;
import com.alnora.store.RecordStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Access to the user's watch list table, kept in display order by the seq column.
 */
public final class StockTable extends StorageHolder {
    public StockTable(RecordStore store) {
        super(store);
    }

    public final void clear() {
        this.storage.delete("my_stock");
    }

    public final void removeById(int id) {
        this.storage.delete("my_stock", new Condition[]{new Condition("_id", Integer.valueOf(id))});
    }

    /**
     * Moves a row to a new position, where a positive newSeq is one-based; for example, newSeq 3
     * takes the seq of the row now third in the list.
     */
    public final void moveSeq(int id, int newSeq) {
        if (newSeq > 0) {
            // Once rows were removed or moved to the end, a row's seq no longer equals its position.
            int targetSeq = this.storage.select("my_stock", null, new Order[]{new Order("seq", 1)}, null).optJSONObject(newSeq - 1).optInt("seq");
            // The other rows from the target seq up to the moved row's seq are pushed down by one
            // before the moved row takes the target seq, so no two rows share it.
            this.storage.execute(String.format("update %s set seq=seq+1 where _id!=%s and seq between %s and (select seq from %s where _id=%s)", new Object[]{"my_stock", String.valueOf(id), String.valueOf(targetSeq), "my_stock", String.valueOf(id)}));
            this.storage.execute(String.format("update %s set %s where _id=%s", new Object[]{"my_stock", "seq=" + targetSeq, String.valueOf(id)}));
            return;
        }
        // A non-positive position moves the row to the end of the list
        this.storage.execute(String.format("update %s set seq=seq-1 where _id!=%s", new Object[]{"my_stock", String.valueOf(id)}));
        // The count is taken after the shift, so with 5 rows the moved row gets seq 5, one past
        // the others.
        this.storage.execute(String.format("update %s set %s where _id=%s", new Object[]{"my_stock", "seq=" + this.storage.count("my_stock"), String.valueOf(id)}));
    }

    /**
     * Only the current price and change rate are kept; the other price fields are reset to zero
     * before the row is saved.
     */
    public final void updateQuote(JSONObject json, double current, double rate) {
        try {
            json.put("today_start_price", 0.0d);
            json.put("yest_end_price", 0.0d);
            json.put("current_price", current);
            json.put("today_high_price", 0.0d);
            json.put("today_low_price", 0.0d);
            json.put("change_rate", rate);
        } catch (JSONException e) {
        }
        this.storage.update("my_stock", json);
    }

    public final boolean containsStockName(String stockName) {
        return this.storage.count("my_stock", new Condition[]{new Condition("stock_name", stockName)}) > 0;
    }

    /**
     * The new row is given the current row count as its seq, which places it last.
     */
    public final boolean insertIfAbsent(JSONObject json) {
        try {
            json.put("seq", this.storage.count("my_stock"));
        } catch (JSONException e) {
        }
        // A row whose stock_name already exists is not inserted and reports false, as does a
        // failed insert.
        return !this.storage.exists("my_stock", "stock_name", json) && this.storage.insert("my_stock", json) != -1L;
    }
}
