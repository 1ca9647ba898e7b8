/*
 * Shows futures quotes in one list filled by two text requests. setupViews installs an empty
 * adapter and fetches the first group of quotes through FutureDataParser. loadDomesticFutures
 * sends a second request whose FutureRateParser adds rows to the same adapter.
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

public class StockFutureFragment extends SectionFragment {

    // second request, for the domestic futures, into the same list
    static void loadDomesticFutures(StockFutureFragment fragment, View parentView, AwtFragmentActivity context,
            ListView listView) {
        // This call reads the list's current adapter, so it only works once setupViews has
        // installed one.
        new TextLoader(context,
                "http://hq.sinajs.cn/list=RB0,AG0,AU0,CU0,AL0,ZN0,PB0,RU0,FU0,WR0,A0,M0,Y0,J0,C0,L0,P0,V0,RM0,FG0,CF0,ME0,TA0",
                new FutureRateParser(fragment), (ListItemAdapter) listView.getAdapter(), "GBK").load(parentView);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.stock_query_list;
    }

    @Override
    protected final void setupViews(View parentView) {
        AwtFragmentActivity context = (AwtFragmentActivity) getActivity();

        ListView listView = (ListView) parentView.findViewById(R.id.list_view);
        ConverterBinding[] columns = new ConverterBinding[]{
                new ConverterBinding(R.id.name, "name", "text"),
                new ConverterBinding(R.id.value, "value", "text"),
                new ConverterBinding(R.id.rate, "rate", "stock_percentage"),
        };
        // An empty JSONArray creates the adapter that both requests write into. It has to come
        // before the loader, which casts listView.getAdapter().
        new ListBinder(R.layout.stock_future_item, columns).fillList(context, new JSONArray(), listView);
        // FutureDataParser receives the same fragment, view, activity and list that
        // loadDomesticFutures takes as arguments.
        new TextLoader(context, "http://hq.sinajs.cn/list=hf_GC,hf_SI,hf_CL,hf_CAD",
                new FutureDataParser(this, parentView, context, listView),
                (ListItemAdapter) listView.getAdapter(), "GBK").load(parentView);
    }
}
