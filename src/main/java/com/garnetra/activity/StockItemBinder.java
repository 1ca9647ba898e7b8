/*
 * Binds one saved-stock row. It colors the price and change rate by the sign of change_rate and
 * attaches up and delete listeners that hold the row's position. Depending on the tab's editing
 * flag, it shows either the numbers or the edit buttons. Each call creates fresh listeners for the
 * position it receives, replacing any set earlier on those views.
 */
package com.garnetra.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.adapter.ItemViewProvider;
import com.alnora.binding.ItemBinder;
import com.garnetra.R;

import org.json.JSONObject;

final class StockItemBinder implements ItemBinder {
	final FragmentTabMyStock stockTab;
	final ListView listView;

	StockItemBinder(FragmentTabMyStock stockTab, ListView listView) {
		this.stockTab = stockTab;
		this.listView = listView;
	}

	@Override
	public final void bindItem(JSONObject item, int position,
			ItemViewProvider provider) {
		double changeRate = item.optDouble("change_rate");
		TextView changeRateView = (TextView) provider
				.findView(R.id.stock_change_rate);
		TextView priceView = (TextView) provider.findView(R.id.stock_price);
		int colorRed = this.stockTab.getResources().getColor(R.color.color_red);
		int colorGreen = this.stockTab.getResources().getColor(
				R.color.color_green);
		// Only a negative rate turns green; zero, and a missing change_rate that optDouble reads
		// as NaN, fall through to red.
		if (changeRate < 0.0) {
			priceView.setTextColor(colorGreen);
			changeRateView.setTextColor(colorGreen);
		} else {
			priceView.setTextColor(colorRed);
			changeRateView.setTextColor(colorRed);
		}

		View upButton = provider.findView(R.id.up_button);
		upButton.setOnClickListener(new StockUpClickListener(this, position));

		ImageView deleteButton = (ImageView) provider
				.findView(R.id.delete_button);
		deleteButton
				.setOnClickListener(new StockDeleteClickListener(this, position));
		// Editing mode hides the price and rate and shows the up and delete buttons; normal mode
		// does the reverse.
		if (this.stockTab.editing) {
			changeRateView.setVisibility(View.GONE);
			priceView.setVisibility(View.GONE);
			upButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			changeRateView.setVisibility(View.VISIBLE);
			priceView.setVisibility(View.VISIBLE);
			upButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
	}
}
