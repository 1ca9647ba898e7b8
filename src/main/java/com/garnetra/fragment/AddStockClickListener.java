/*
 * Adds the stock shown by the hosting activity to the user's watch list when its button is tapped.
 * It reads the code and name from the activity's intent and stores them through the application's
 * stock store.
 */
package com.garnetra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garnetra.R;
import com.garnetra.StockApplication;

import org.json.JSONException;
import org.json.JSONObject;

final class AddStockClickListener implements View.OnClickListener {
	final FragmentTabStockInfo info;

	AddStockClickListener(FragmentTabStockInfo fragment) {
		info = fragment;
	}

	@Override
	public final void onClick(View view) {
		// 添加股票到自选股
		Intent intent = info.getActivity().getIntent();
		String stockName = intent.getStringExtra("stockName");
		String stockCode = intent.getStringExtra("stockCode");

		JSONObject stockInfo = new JSONObject();
		try {
			stockInfo.put("stock_code", stockCode);
			stockInfo.put("stock_name", stockName);
		} catch (JSONException e) {
			// ignore
		}

		StockApplication application = (StockApplication) info.getActivity().getApplication();
		// Only a true result from insertIfAbsent shows the success toast and hides the tapped
		// button; a false result leaves the screen unchanged.
		boolean result = application.getStockDao().insertIfAbsent(
				stockInfo);
		if (result) {
			String actionString = info.getString(R.string.add_stock_success);
			actionString = String.format(actionString,
					stockInfo.optString("stock_name"));

			Toast.makeText(info.getActivity(), actionString, Toast.LENGTH_SHORT)
					.show();
			view.setVisibility(View.INVISIBLE);
		}
	}
}
