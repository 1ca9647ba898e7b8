package com.network.async.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSON response handler: an object or array body goes to the matching onSuccess, an HTTP failure or
 * a body that is neither goes to onFailure().
 */
public class JsonCallback extends AsyncHttpResponseHandler {

	public void onFailure() {
	}

	public void onSuccess(JSONObject response) {
	}

	public void onSuccess(JSONArray response) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Object value = null;
		try {
			String text = new String(responseBody, "UTF-8").trim();
			// A leading byte order mark would break parsing, and trim keeps it because it only
			// strips characters up to U+0020.
			if (text.startsWith("\uFEFF")) {
				text = text.substring(1);
			}
			// nextValue reads only the first value, so trailing text is ignored, and a bare string
			// or number goes to onFailure.
			value = new JSONTokener(text).nextValue();
		} catch (Exception e) {
			// null body, bad JSON: reported as a failure below
		}
		if (value instanceof JSONObject) {
			onSuccess((JSONObject) value);
		} else if (value instanceof JSONArray) {
			onSuccess((JSONArray) value);
		} else {
			onFailure();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// HTTP failures and bodies that do not parse reach the same onFailure, so subclasses
		// cannot tell them apart.
		onFailure();
	}
}
