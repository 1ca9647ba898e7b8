/*
 * Supplies the layouts, columns and URL path that StockListFragment needs to load and show a paged
 * list of stocks by consecutive increase days. The base class does all the loading; this class
 * only answers its four hooks.
 */
package com.garnetra.fragment;

import com.alnora.convert.ConverterBinding;
import com.garnetra.R;

public class StockContinueIncreaseFragment extends StockListFragment {
    @Override
    protected final int getLayoutId() {
        return R.layout.stock_continue_increase;
    }

    @Override
    protected final ConverterBinding[] getColumns() {
        // Each binding links a view id in the item layout, a JSON field name and a converter name,
        // so the three rate columns share the "stock_percentage" formatting.
        return new ConverterBinding[]{
                new ConverterBinding(R.id.stock_name, "name", "text"),
                new ConverterBinding(R.id.stock_increase_days, "increase_days", "int"),
                new ConverterBinding(R.id.stock_change_rate, "rate", "stock_percentage"),
                new ConverterBinding(R.id.stock_turnover_rate, "turnover_rate", "stock_percentage"),
                new ConverterBinding(R.id.stock_today_rate, "today_rate", "stock_percentage")
        };
    }

    @Override
    protected final String getUrlPath() {
        // StockListFragment appends the current trading day in yyyy-MM-dd form, so the trailing
        // slash separates the path from the date.
        return "/continue_increases/";
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.stock_continue_increase_item;
    }
}
