/*
 * Writes one JSON field into a view, and orders two records by that field.
 */
package com.alnora.convert;

import android.view.View;

import org.json.JSONObject;

public interface ValueConverter {
	
	void bind(JSONObject objectData, String field, View bindView);
	
	int compare(String field, JSONObject json1,JSONObject json2);

}
