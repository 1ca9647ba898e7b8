/*
 * Base class for paged stock lists whose request path ends with the current trading day.
 * Subclasses supply the path, item layout and column bindings. setupViews creates a
 * PagedListLoader, attaches the item click, state, condition and finish callbacks and common query
 * parameters, then calls reload. The loader and tradingDay fields stay set after setupViews for
 * subclasses and callbacks to use.
 */
package com.garnetra.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnora.AwtApplication;
import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.fragement.SectionFragment;
import com.alnora.imageloader.QueryParam;
import com.alnora.imageloader.UrlUtils;
import com.alnora.paging.PagedListLoader;
import com.garnetra.MainActivity;
import com.garnetra.R;
import com.garnetra.tradingday.TradingDays;

import java.util.List;

public abstract class StockListFragment extends SectionFragment {

    /**
     * Created in setupViews; it is null until that method has run.
     */
    protected PagedListLoader loader;
    /**
     * Holds the yyyy-MM-dd day used in the request path. It is fixed when setupViews runs and is
     * not refreshed as time passes.
     */
    protected String tradingDay;

    @Override
    protected void setupViews(View parentView) {
        // The subclass columns are read once and shared by the list binder and the finish
        // callback.
        ConverterBinding[] columns = getColumns();
        ListView listView = (ListView) parentView.findViewById(R.id.list_view);
        bindItemClick(listView);

        // The host activity has to be a MainActivity, or the cast fails.
        MainActivity activity = (MainActivity) getActivity();
        tradingDay = TradingDays.getCurrentTradingDay();
        // Example: a path of "/continue_rises/" gives a loader path of "/continue_rises/" followed
        // by the yyyy-MM-dd day.
        loader = new PagedListLoader(getUrlPath() + tradingDay, activity, listView, new ListBinder(getItemLayoutId(), columns));
        loader.setListener(new ListStateCallback(this, activity, parentView));
        loader.cacheForever();

        // The common parameters are built from the application, so the application must be an
        // AwtApplication.
        List<QueryParam> params = UrlUtils.buildCommonParams((AwtApplication) activity.getApplication());
        loader.setItems(params);
        loader.setLoadingView((ImageView) parentView.findViewById(R.id.loading));
        loader.setAutoRefresh(false);

        // All listeners, the condition and the finish callback are set before reload, so the first
        // load already runs through them.
        loader.setCondition(new ListCheckCallback(this, activity, parentView));
        loader.setOnFinish(new ListRefreshCallback(this, listView, parentView, columns));
        loader.reload();
    }

    /**
     * Subclasses may override this flag; setupViews itself turns the loader's auto refresh off.
     */
    protected boolean isAutoRefresh() {
        return true;
    }

    protected void bindItemClick(ListView listView) {
        listView.setOnItemClickListener(new StockItemClickListener(this, listView));
    }

    protected abstract String getUrlPath();

    protected abstract int getItemLayoutId();

    protected abstract ConverterBinding[] getColumns();

    /**
     * Empty hook that subclasses may override.
     */
    protected void onDataLoaded() {
    }
}
