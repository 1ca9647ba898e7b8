/*
 * Builds the four-tab detail screen for one stock, named by the "stockName" intent extra, with one
 * tab for the intraday line and three for money flow. Besides sections and title, it wires one
 * shared click listener to the back and action views and shows a footer only when the stock is
 * missing from the stored watch list. It reads the application's stock DAO, so the host
 * application must be a StockApplication.
 */
package com.garnetra.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.adapter.SectionInfo;
import com.alnora.fragement.TabFragment;
import com.garnetra.R;
import com.garnetra.StockApplication;
import com.garnetra.quote.AdBanner;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabStockInfo extends TabFragment {

    @Override
    protected final List<SectionInfo> getSections() {
        List<SectionInfo> list = new ArrayList<SectionInfo>();
        FragmentActivity activity = getActivity();
        list.add(new SectionInfo(0, getString(R.string.stock_info_today_line), activity, StockTodayLineFragment.class));
        list.add(new SectionInfo(1, getString(R.string.stock_info_money_real), activity, StockMoneyRealFragment.class));
        list.add(new SectionInfo(2, getString(R.string.stock_info_money_history), activity, StockMoneyHistoryFragment.class));
        list.add(new SectionInfo(3, getString(R.string.stock_info_money_analysis), activity, StockMoneyAnalysisFragment.class));
        return list;
    }

    @Override
    protected final void onViewsBound(View back, View action) {
        // A single listener instance, holding this fragment, serves both views, so clicks on
        // either view go to the same code.
        AddStockClickListener listener = new AddStockClickListener(this);
        action.setOnClickListener(listener);
        back.setOnClickListener(listener);
    }

    @Override
    protected final String getTitle() {
        // The title is the bare stock name, unlike the history screen, which formats the name into
        // a resource string.
        return getActivity().getIntent().getStringExtra("stockName");
    }

    /**
     * The footer appears only while the stock is not yet stored in the watch list, so it
     * disappears once the stock has been added.
     */
    @Override
    protected final boolean hasFooter() {
        // The lookup goes to the DAO on each call, so the answer reflects what is stored at the
        // moment the base class asks.
        String stockName = getActivity().getIntent().getStringExtra("stockName");
        return !((StockApplication) getActivity().getApplication()).getStockDao().containsStockName(stockName);
    }

    @Override
    protected final void setupContent(ViewGroup content) {
        AdBanner.showBanner(getActivity(), content);
    }

    @Override
    protected final boolean hasHeader() {
        return true;
    }

}
