/*
 * Per-row hook given one JSON item, its list position and an ItemViewProvider for looking up the
 * row's views.
 */
package com.alnora.binding;

import com.alnora.adapter.ItemViewProvider;

import org.json.JSONObject;

public interface ItemBinder {

	void bindItem(JSONObject item, int position,ItemViewProvider provider);

}
