/*
 * Keeps the user's operator list in the my_operator table. Rows are added once per name at the end
 * of the list, removed by id, looked up by name, and reordered through the seq column, whose
 * ascending order moveSeq treats as the list order. getSchema supplies the table definition, and
 * every other method works through the inherited storage.
 */
package com.garnetra.db;

import com.alnora.StorageHolder;
import com.alnora.store.Column;
import com.alnora.store.ColumnType;
import com.alnora.store.Condition;
import com.alnora.store.Order;
import com.alnora.store.RecordStore;
import com.alnora.store.Table;

import org.json.JSONException;
import org.json.JSONObject;

public final class OperatorTable extends StorageHolder {
    public OperatorTable(RecordStore store) {
        super(store);
    }

    public static Table getSchema() {
        return new CreateOperatorSchema("my_operator", new Column[]{new Column("_id", ColumnType.integerType, false), new Column("seq", ColumnType.integerType, false), new Column("name", ColumnType.varchar128Type, false), new Column("tag", ColumnType.varchar128Type, true), new Column("desc", ColumnType.varchar128Type, true)});
    }

    public final void removeById(int id) {
        this.storage.delete("my_operator", new Condition[]{new Condition("_id", Integer.valueOf(id))});
    }

    public final void moveSeq(int id, int newSeq) {
        if (newSeq > 0) {
            // newSeq is one-based: the rows are read in ascending seq, and the seq of row newSeq-1
            // becomes the target, so gaps left by earlier moves do not matter.
            int targetSeq = this.storage.select("my_operator", null, new Order[]{new Order("seq", 1)}, null).optJSONObject(newSeq - 1).optInt("seq");
            // Example: seqs 0,1,2,3 for rows A,B,C,D and moveSeq(D, 2) give target 1; B and C, the
            // other rows with seq between 1 and D's 3, become 2 and 3, then the next statement
            // sets D to 1, giving the order A,D,B,C.
            this.storage.execute(String.format("update %s set seq=seq+1 where _id!=%s and seq between %s and (select seq from %s where _id=%s)", new Object[]{"my_operator", String.valueOf(id), String.valueOf(targetSeq), "my_operator", String.valueOf(id)}));
            this.storage.execute(String.format("update %s set %s where _id=%s", new Object[]{"my_operator", "seq=" + targetSeq, String.valueOf(id)}));
            return;
        }
        // A non-positive position moves the row to the end of the list
        this.storage.execute(String.format("update %s set seq=seq-1 where _id!=%s", new Object[]{"my_operator", String.valueOf(id)}));
        // The moved row then takes the row count as its seq, e.g. 4 with four rows, after every
        // other row has been lowered by one.
        this.storage.execute(String.format("update %s set %s where _id=%s", new Object[]{"my_operator", "seq=" + this.storage.count("my_operator"), String.valueOf(id)}));
    }

    public final boolean containsName(String name) {
        return this.storage.count("my_operator", new Condition[]{new Condition("name", name)}) > 0;
    }

    public final boolean insertIfAbsent(JSONObject json) {
        try {
            // The new row's seq is the current row count, which puts it after the existing rows;
            // the caller's JSON is changed even when no row is inserted.
            json.put("seq", this.storage.count("my_operator"));
        } catch (JSONException e) {
        }
        // Returns false when a row with the same name already exists or the insert returns -1, and
        // true only after a successful insert.
        return !this.storage.exists("my_operator", "name", json) && this.storage.insert("my_operator", json) != -1L;
    }
}
