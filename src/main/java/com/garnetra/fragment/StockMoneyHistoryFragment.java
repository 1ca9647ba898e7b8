/*
 * Shows the daily money flow history for the stock named by the "stockCode" intent extra.
 * setupViews installs an empty list adapter, then a TextLoader fetches the stock's page, and
 * MoneyHistoryParser adds rows with a date and four flow sizes into that adapter.
 */
package com.garnetra.fragment;

import android.view.View;
import android.widget.ListView;

import com.alnora.AwtFragmentActivity;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.fragement.SectionFragment;
import com.alnora.image.TextLoader;
import com.garnetra.R;

import org.json.JSONArray;

public class StockMoneyHistoryFragment extends SectionFragment {

    @Override
    protected final int getLayoutId() {
        return R.layout.stock_money_history;
    }

    @Override
    protected final void setupViews(View parentView) {
        AwtFragmentActivity context = (AwtFragmentActivity) getActivity();

        ListView listView = (ListView) parentView.findViewById(R.id.list_view);
        ConverterBinding[] columns = new ConverterBinding[]{
                new ConverterBinding(R.id.date, "date", "stock_simple_date"),
                new ConverterBinding(R.id.stock_money_super, "super", "stock_text"),
                new ConverterBinding(R.id.stock_money_large, "large", "stock_text"),
                new ConverterBinding(R.id.stock_money_middle, "middle", "stock_text"),
                new ConverterBinding(R.id.stock_money_small, "small", "stock_text"),
        };
        // The empty fill installs the ListItemAdapter that the loader below casts and receives.
        new ListBinder(R.layout.stock_money_history_item, columns).fillList(context, new JSONArray(), listView);

        // The stock code replaces #CODE#, so each stock gets its own page address.
        String url = "http://data.eastmoney.com/zjlx/#CODE#.html".replaceAll("#CODE#", getActivity().getIntent().getStringExtra("stockCode"));
        // The page is decoded as GBK.
        new TextLoader((AwtFragmentActivity) getActivity(), url, new MoneyHistoryParser(this),
                (ListItemAdapter) listView.getAdapter(), "GBK").load(parentView);
    }
}
