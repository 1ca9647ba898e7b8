package com.network.async.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnora.imageloader.ImageLoader;
import com.garnetra.Screens;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 4: JsonCallback hands an object, an array and a failure to the right method (stub server answers). */
@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {

	@Test
	public void objectArrayBadBodyAndHttpError() {
		List<String> got = new ArrayList<>();
		String api = "http://203.0.113.1:8099/v/1/";
		// Expected results: register answers an object with code, trades answers an array with
		// net_total, the quote text is not JSON (failure), and the unknown path gives an HTTP
		// error (failure).
		String[] urls = { api + "register/json-callback", api + "trades/2015-03-06", "http://hq.sinajs.cn/list=s_sh600036", api + "nothing/2015-03-06" };
		for (String url : urls) {
			ImageLoader.getInstance().requestText(url, new JsonCallback() {
				@Override
				public void onFailure() {
					got.add("failure");
				}

				@Override
				public void onSuccess(JSONObject response) {
					got.add("object " + response.has("code"));
				}

				@Override
				public void onSuccess(JSONArray response) {
					got.add("array " + response.optJSONObject(0).has("net_total"));
				}
			});
			// Each request is awaited before the next, so got keeps the order of urls.
			int n = got.size() + 1;
			assertTrue(Screens.waitFor(() -> got.size() == n, 10000));
		}
		assertEquals("[object true, array true, failure, failure]", got.toString());
	}
}
