/*
 * Shows one operator's stock records for the current trading day, with the operator named by the
 * "comName" extra. The follow button is hidden when the caller passed "queryFollow" or the
 * operator table already holds the name. Otherwise FollowOperatorClickListener gets the button. A
 * PagedListLoader fetches the rows, gated by OperatorCheckCallback. When it finishes it calls
 * OperatorListReadyCallback, which gets the same bindings as the list.
 */
package com.garnetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.AwtFragmentActivity;
import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.imageloader.UrlUtils;
import com.alnora.paging.PagedListLoader;
import com.garnetra.R;
import com.garnetra.StockApplication;
import com.garnetra.converter.CompanyNameResolver;
import com.garnetra.db.OperatorTable;
import com.garnetra.quote.AdBanner;
import com.garnetra.tradingday.TradingDays;

import java.util.List;

public class OperatorDetailActivity extends AwtFragmentActivity {
    @Override
    public void btnBack(View view) {
        // Back finishes this activity directly instead of going through the base btnBack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operator_detail);

        final StockApplication appContext = (StockApplication) getApplication();
        ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.ad_container);
        AdBanner.showBanner(this, bannerContainer);

        Intent intent = getIntent();
        String comName = intent.getStringExtra("comName");
        boolean queryFollow = intent.getBooleanExtra("queryFollow", false);

        ((TextView) findViewById(R.id.header_text)).setText(CompanyNameResolver.stripOperatorName(comName, this));

        View followButton = findViewById(R.id.follow_button);
        final OperatorTable operatorTable = appContext.getOperatorDao();

        // Following is offered only when neither condition holds.
        if (queryFollow || operatorTable.containsName(comName)) {
            // query followed operator, or already followed operator
            followButton.setVisibility(View.GONE);
        } else {
            // not followed yet
            followButton.setOnClickListener(new FollowOperatorClickListener(this, comName, operatorTable, followButton));
        }

        final ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new OperatorStockClickListener(this, listView));

        // The trading day is part of the path, so each day makes a different request.
        String url = "/operator_details/" + comName + "/" + TradingDays.getCurrentTradingDay();

        ConverterBinding[] bindings = new ConverterBinding[]{
                new ConverterBinding(R.id.operator_date, "date", "text"),
                new ConverterBinding(R.id.stock_code, "code", "text"),
                new ConverterBinding(R.id.stock_name, "name", "text"),
                new ConverterBinding(R.id.stock_net_amount, "netAmount", "stock_double"),
        };

        ListBinder listBinder = new ListBinder(R.layout.operator_detail_item, bindings);
        PagedListLoader loader = new PagedListLoader(url, this, listView, listBinder);
        loader.setListener(new OperatorActivityCallback(this));
        // The loader is cached permanently, set to auto-refresh and given common request params.
        loader.cacheForever();
        loader.setLoadingView((ImageView) findViewById(R.id.loading));

        List items = UrlUtils.buildCommonParams(appContext);
        loader.setItems(items);
        loader.setAutoRefresh(true);

        loader.setCondition(new OperatorCheckCallback(this));
        loader.setOnFinish(new OperatorListReadyCallback(this, listView, bindings));

        // reload() runs last so the first request uses all the settings above.
        loader.reload();
    }
}
