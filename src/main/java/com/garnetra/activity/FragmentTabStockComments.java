/*
 * Shows comments for one stock, named by the "stockCode" and "stockName" extras of the host
 * activity's intent. An empty JSONArray is bound first so the list gets an adapter. A TextLoader
 * then fetches the remote comments page as GBK text and passes it to CommentsParseCallback, along
 * with that adapter. The loader caches the result under a key that changes with each trading day.
 */
package com.garnetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.AwtFragmentActivity;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.image.TextLoader;
import com.garnetra.R;
import com.garnetra.quote.AdBanner;
import com.garnetra.tradingday.TradingDays;

import org.json.JSONArray;

public class FragmentTabStockComments extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stock_comments, container, false);
        assert rootView != null;

        Intent intent = getActivity().getIntent();
        // stockCode must be present: String.replace below throws NullPointerException on a null
        // replacement.
        String stockCode = intent.getStringExtra("stockCode");

        String stockName = intent.getStringExtra("stockName");
        ((TextView) rootView.findViewById(R.id.header_text)).setText(String.format(getString(R.string.stock_info_tab_comments_header), stockName));

        AwtFragmentActivity context = (AwtFragmentActivity) getActivity();
        ViewGroup bannerContainer = (ViewGroup) rootView.findViewById(R.id.ad_container);
        AdBanner.showBanner(getActivity(), bannerContainer);

        ListBinder listBinder = new ListBinder(R.layout.stock_comments_item, new ConverterBinding[]{
                new ConverterBinding(R.id.operator_date, "date", "text"),
                new ConverterBinding(R.id.stock_end_price, "endPrice", "stock_double"),
                new ConverterBinding(R.id.stock_change_rate, "rate", "stock_percentage"),
                new ConverterBinding(R.id.stock_info_tab_comments, "comment", "text"),
        });

        ListView listView = (ListView) rootView.findViewById(R.id.list_view);

        // Filling with an empty array creates the ListItemAdapter that the loader below takes
        // through getAdapter().
        JSONArray items = new JSONArray();
        listBinder.fillList(context, items, listView);

        String url = "http://vip.stock.finance.sina.com.cn/q/go.php/vInvestConsult/kind/singleqgqp/index.phtml?symbol=#CODE#&num=20";
        // The "#CODE#" placeholder in the query is replaced by the stock code.
        url = url.replace("#CODE#", stockCode);

        String tradingDay = TradingDays.getTradingDay();
        // The cache key joins the URL hash with the trading day, so the cached comments change
        // once per trading day.
        String cacheKey = url.hashCode() + tradingDay;

        // The page is decoded as GBK.
        TextLoader loader = new TextLoader(context, url, new CommentsParseCallback(this), (ListItemAdapter) listView.getAdapter(), "GBK");
        loader.setCacheKey(cacheKey);
        loader.load(rootView);

        return rootView;
    }

}
