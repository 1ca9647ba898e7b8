/*
 * Runs a live stock search. On each change with non-blank text, it clears the current list and
 * queries the stock code table. When there are matches, it enters search mode and fills the list
 * with code and name rows.
 */
package com.garnetra.activity;

import android.view.View;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;
import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.view.AwtTextWatcher;
import com.garnetra.MainActivity;
import com.garnetra.R;
import com.garnetra.db.StockCodeTable;

import org.json.JSONArray;

final class StockSearchTextWatcher extends AwtTextWatcher {
	final FragmentTabMyStock stockTab;
	final ListView listView;
	final StockCodeTable stockStore;
	final View rootView;
	final MainActivity activity;

	StockSearchTextWatcher(FragmentTabMyStock stockTab, ListView listView,
			StockCodeTable stockStore, View rootView, MainActivity activity) {
		this.stockTab = stockTab;
		this.listView = listView;
		this.stockStore = stockStore;
		this.rootView = rootView;
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		String criteria = s.toString();
		// Blank or whitespace-only text does nothing and leaves the list as it was.
		if (criteria != null && criteria.trim().length() != 0) {
			ListItemAdapter adapter = (ListItemAdapter) this.listView
					.getAdapter();
			// The list is emptied before the query, so a search with no matches leaves it empty
			// and search mode is not entered.
			if (adapter != null) {
				adapter.clear();
				adapter.notifyDataSetChanged();
			}
			JSONArray stockList = this.stockStore.searchStockCodes(criteria);
			if (stockList.length() > 0) {
				FragmentTabMyStock.enterSearchMode(this.stockTab, this.rootView);
				// A new ListBinder is built on each change, binding stock_code and stock_name as
				// text into filter_stock_item rows.
				ListBinder binder = new ListBinder(
						R.layout.filter_stock_item,
						new ConverterBinding[] {
								new ConverterBinding(R.id.stock_code,
										"stock_code", "text"),
								new ConverterBinding(R.id.stock_name,
										"stock_name", "text") });
				binder.fillList(this.activity, stockList, this.listView);
			}
		}
	}
}
