/*
 * Adds the stock picked from the search results to the saved stock table, leaving search mode
 * first. On a new insert it shows a toast with the stock name, redraws the saved list and starts
 * an asynchronous quote refresh; picking a stock that is already saved only leaves search mode.
 */
package com.garnetra.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alnora.adapter.ListItemAdapter;
import com.garnetra.MainActivity;
import com.garnetra.R;
import com.garnetra.quote.QuoteLoader;

import org.json.JSONObject;

final class AddStockItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentTabMyStock stockTab;
	final View view;
	final ListView listView;
	final MainActivity activity;

	AddStockItemClickListener(FragmentTabMyStock stockTab, View view,
							  ListView listView, MainActivity activity) {
		this.stockTab = stockTab;
		this.view = view;
		this.listView = listView;
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Leaves search mode through the view given at construction, not through the clicked row
		// view.
		this.stockTab.exitSearchMode(this.view);
		JSONObject item = ((ListItemAdapter) this.listView.getAdapter())
				.getItem(position);
		if (this.stockTab.stockTable.insertIfAbsent(item)) {
			Toast.makeText(
					this.activity,
					String.format(this.stockTab.getString(R.string.add_stock_success),
							item.optString("stock_name")), Toast.LENGTH_SHORT).show();
			this.stockTab.listLoader.refresh();
			QuoteLoader.refreshQuotesAsync(this.stockTab.stockTable,
					this.stockTab.listLoader);
		}
	}
}
