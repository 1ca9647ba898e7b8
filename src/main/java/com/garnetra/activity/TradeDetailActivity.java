/*
 * Shows one stock's trade detail for a date. The header, reason and net total come from intent
 * extras, and a paged loader fetches the operator list from a path built from the stock code and
 * date. Tapping a row opens that operator's detail, and the view button opens the stock's info
 * screen unless the screen shows history.
 */
package com.garnetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.AwtApplication;
import com.alnora.AwtFragmentActivity;
import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.imageloader.UrlUtils;
import com.alnora.paging.PagedListLoader;
import com.garnetra.R;

public class TradeDetailActivity extends AwtFragmentActivity {

	@Override
	public void btnBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trade_detail);

		Intent intent = getIntent();

		String stockName = intent.getStringExtra("stockName");

		String date = intent.getStringExtra("date");

		final String stockCode = intent.getStringExtra("stockCode");

		TextView titleText = (TextView) this.findViewById(R.id.title_text);
		titleText.setText(stockName + ":" + date);

		TextView reasonText = (TextView) this.findViewById(R.id.reason_text);
		reasonText.setText(intent.getStringExtra("reason"));

		final boolean isIndex = intent.getBooleanExtra("isIndex", false);
		
		final boolean isHistory = intent.getBooleanExtra("isHistory",false);

		TextView totalText = (TextView) this.findViewById(R.id.total_text);
		// A missing net_total reads as 0.0.
		double netAmount = intent.getDoubleExtra("net_total", 0.0);
		// Only a positive amount is red; zero and negative amounts are green, so -12.5 shows
		// "-12.50" in green.
		if (netAmount > 0.0) {
			totalText.setTextColor(getResources().getColor(R.color.color_red));
		} else {
			totalText
					.setTextColor(getResources().getColor(R.color.color_green));
		}
		totalText.setText(String.format("%.2f", netAmount));
		
		// History entries hide the view button, so they offer no link to the stock's info screen.
		if(isHistory){
			findViewById(R.id.view_button).setVisibility(View.GONE);
		}else{
			findViewById(R.id.view_button).setOnClickListener(
					new OpenStockInfoClickListener(this, stockName, stockCode,isIndex));
		}

		ListView listview = (ListView) findViewById(R.id.list_view);
		listview.setOnItemClickListener(new OperatorItemClickListener(this,
				listview));

		// The path joins stockCode and date with slashes, both taken straight from the intent.
		PagedListLoader detailLoader = new PagedListLoader(
				"/trade_detail/" + stockCode + "/" + date,
				this,
				listview,
				new ListBinder(R.layout.trade_detail_item,
						new ConverterBinding[] {
								new ConverterBinding(R.id.stock_operator,
										"comName", "stock_trim_operator"),
								new ConverterBinding(R.id.stock_buy_money,
										"buy", "double"),
								new ConverterBinding(R.id.stock_sell_money,
										"sell", "double"),
								new ConverterBinding(R.id.stock_net_amount,
										"netAmount", "stock_double") }));
		// The cache, listener, loading view, common params, auto-refresh setting and network
		// condition are all set before reload, which is called last.
		detailLoader.cacheForever();
		detailLoader.setListener(new TradeDetailCallback(this));
		detailLoader.setLoadingView((ImageView) findViewById(R.id.loading));
		detailLoader.setItems(UrlUtils
				.buildCommonParams(((AwtApplication) getApplication())));
		detailLoader.setAutoRefresh(false);
		detailLoader.setCondition(new TradeDetailCondition(this));
		detailLoader.reload();
	}
}
