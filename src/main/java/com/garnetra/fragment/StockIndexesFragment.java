/*
 * Shows stock market index quotes in a list. setupViews installs an empty adapter, then a
 * TextLoader fetches the quotes from a fixed URL and IndexDataParser writes them into that
 * adapter.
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

public class StockIndexesFragment extends SectionFragment {

    @Override
    protected final int getLayoutId() {
        return R.layout.stock_indexes;
    }

    @Override
    protected final void setupViews(View parentView) {
        AwtFragmentActivity context = (AwtFragmentActivity) getActivity();

        ListView listView = (ListView) parentView.findViewById(R.id.list_view);
        ConverterBinding[] columns = new ConverterBinding[]{
                new ConverterBinding(R.id.stock_indexes_name, "name", "text"),
                new ConverterBinding(R.id.stock_indexes_value, "value", "double"),
                new ConverterBinding(R.id.stock_indexes_rate, "rate", "stock_percentage"),
        };
        // The empty fill must come first, because the next statement casts the list's adapter to
        // ListItemAdapter.
        new ListBinder(R.layout.stock_indexes_item, columns).fillList(context, new JSONArray(), listView);
        // The response is decoded as GBK.
        new TextLoader(context, "http://hq.sinajs.cn/list=int_dji,int_nasdaq,int_sp500,int_hangseng,int_nikkei,b_TWSE,b_FSSTI",
                new IndexDataParser(this), (ListItemAdapter) listView.getAdapter(), "GBK").load(parentView);
    }
}
