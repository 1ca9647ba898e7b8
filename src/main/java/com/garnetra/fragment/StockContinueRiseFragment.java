/*
 * Supplies the layouts, columns and URL path that StockListFragment needs to load and show a paged
 * list of stocks by consecutive rise days. This class holds no state and only answers the base
 * class hooks.
 */
package com.garnetra.fragment;

import com.alnora.convert.ConverterBinding;
import com.garnetra.R;

public class StockContinueRiseFragment extends StockListFragment {
    @Override
    protected final int getLayoutId() {
        return R.layout.stock_continue_rise;
    }

    @Override
    protected final ConverterBinding[] getColumns() {
        // The columns follow the increase list, except that the day count comes from "rise_days"
        // and is bound to its own view.
        return new ConverterBinding[]{
                new ConverterBinding(R.id.stock_name, "name", "text"),
                new ConverterBinding(R.id.stock_rise_days, "rise_days", "int"),
                new ConverterBinding(R.id.stock_change_rate, "rate", "stock_percentage"),
                new ConverterBinding(R.id.stock_turnover_rate, "turnover_rate", "stock_percentage"),
                new ConverterBinding(R.id.stock_today_rate, "today_rate", "stock_percentage")
        };
    }

    @Override
    protected final String getUrlPath() {
        // The trading day is appended by the base class, which makes the final request path this
        // path plus a yyyy-MM-dd date.
        return "/continue_rises/";
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.stock_continue_rise_item;
    }
}
