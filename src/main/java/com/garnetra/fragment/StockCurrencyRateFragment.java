/*
 * Shows a list of currency exchange rates fetched as text from a fixed quote URL. setupViews
 * installs an empty list adapter first, then starts a TextLoader whose CurrencyRateParser turns
 * the response into rows for that adapter.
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

public class StockCurrencyRateFragment extends SectionFragment {

    @Override
    protected final int getLayoutId() {
        return R.layout.stock_query_list;
    }

    @Override
    protected final void setupViews(View parentView) {
        // The cast requires the host activity to be an AwtFragmentActivity.
        AwtFragmentActivity context = (AwtFragmentActivity) getActivity();

        ListView listView = (ListView) parentView.findViewById(R.id.list_view);
        ConverterBinding[] columns = new ConverterBinding[]{
                new ConverterBinding(R.id.name, "name", "text"),
                new ConverterBinding(R.id.rate, "rate", "text"),
        };
        // Filling with an empty JSONArray gives the list its adapter before any data arrives, and
        // the loader line below reads that adapter back.
        new ListBinder(R.layout.stock_currency_item, columns).fillList(context, new JSONArray(), listView);
        // The response is decoded as GBK, and the loader receives parentView when load is called.
        new TextLoader(context,
                "http://hq.sinajs.cn/rn=1318986628214&list=USDCNY,HKDCNY,EURCNY,GBPCNY,NZDCNY,AUDCNY,TWDCNY,CNYJPY,EURUSD,GBPUSD,",
                new CurrencyRateParser(this),
                (ListItemAdapter) listView.getAdapter(), "GBK").load(parentView);
    }
}
