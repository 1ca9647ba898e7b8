/*
 * Reads and writes the user info record kept in a preference store under the stock_user_info key,
 * caching the loaded JSON so later reads skip the store. saveInfo updates both the store and the
 * cache, and the getters derive the code, the score, whether this is a first start and whether the
 * score is below the pass mark.
 */
package com.garnetra.db;

import com.alnora.prefs.PreferenceStore;
import com.alnora.store.Column;
import com.alnora.store.ColumnType;
import com.alnora.store.Table;

import org.json.JSONObject;

public final class UserInfoStore {
    /**
     * Pass mark for isBelowPass; a missing score reads as 0 and so counts as below it.
     */
    public static int passScore = 6;
    private JSONObject cachedInfo;
    private PreferenceStore preferences;

    public UserInfoStore(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    public static Table getSchema() {
        return new Table("stock_user_info", new Column[]{new Column("first", ColumnType.booleanType, true), new Column("code", ColumnType.textType, true), new Column("score", ColumnType.integerType, true)});
    }

    private JSONObject getInfo() {
        if (this.cachedInfo == null) {
            this.cachedInfo = this.preferences.readPreferences("stock_user_info");
        }
        return this.cachedInfo;
    }

    public final void saveInfo(JSONObject json) {
        this.preferences.writePreferences("stock_user_info", json);
        this.cachedInfo = json;
    }

    public final String getCode() {
        return getInfo().optString("code");
    }

    public final int getScore() {
        return getInfo().optInt("score");
    }

    public final boolean isFirst() {
        // Before the server has answered once nothing is stored, and that is a first start too.
        return getInfo().optBoolean("first") || getCode().length() == 0;
    }

    public final boolean isBelowPass() {
        return getScore() < passScore;
    }
}
