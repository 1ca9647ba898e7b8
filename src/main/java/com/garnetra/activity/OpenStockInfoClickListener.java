/*
 * Opens StockInfoActivity for one stock, passing its name, code and index flag under the extras
 * stockName, stockCode and isIndex, the same keys the saved-stock list uses.
 */
package com.garnetra.activity;

import android.content.Intent;
import android.view.View;

final class OpenStockInfoClickListener implements View.OnClickListener {
	final TradeDetailActivity activity;

	final String stockName;
	final String stockCode;
	/**
	 * Comes from the caller; TradeDetailActivity passes on its own isIndex extra.
	 */
	final boolean isIndex;

	OpenStockInfoClickListener(TradeDetailActivity activity, String stockName,
						String stockCode,boolean isIndex) {
		this.activity = activity;
		this.stockName = stockName;
		this.stockCode = stockCode;
		this.isIndex = isIndex;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, StockInfoActivity.class);
		intent.putExtra("stockName", this.stockName);
		intent.putExtra("stockCode", this.stockCode);
		intent.putExtra("isIndex",this.isIndex);
		this.activity.startActivity(intent);
	}
}
