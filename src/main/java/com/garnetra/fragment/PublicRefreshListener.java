/*
 * Handles swipe-to-refresh on the public list by stepping back one trading day. It moves the
 * fragment's tradingDay to the previous trading day, shows that date, and points the loader at the
 * fragment's URL path followed by the date. A refresh is refused with a short toast when the user
 * store reports isBelowPass, and it is ignored while a load is running.
 */
package com.garnetra.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetra.R;
import com.garnetra.db.UserInfoStore;
import com.garnetra.tradingday.TradingDays;

final class PublicRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {
    final StockPublicFragment fragment;
    final UserInfoStore userStore;
    final TextView dateView;
    
    PublicRefreshListener(final StockPublicFragment fragment, final UserInfoStore userStore, final TextView dateView) {
        this.fragment = fragment;
        this.userStore = userStore;
        this.dateView = dateView;
    }
    
    public final void onRefresh() {
        if (this.userStore.isBelowPass()) {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.refresh_public_warning), 0).show();
            // The spinner is stopped here because this branch starts no load.
            this.fragment.refreshLayout.setRefreshing(false);
            return;
        }
        if (!this.fragment.loading) {
            StockPublicFragment.startLoading(this.fragment);
            // step back to the previous trading day
            this.fragment.tradingDay = TradingDays.getPreviousTradingDay(TradingDays.parseCalendar(this.fragment.tradingDay));
            this.dateView.setText(String.format(this.fragment.getString(R.string.trading_date), this.fragment.tradingDay));
            // The date is appended directly to the path, so each refresh requests the page for the
            // new day.
            this.fragment.loader.setUrlPath(this.fragment.getUrlPath() + this.fragment.tradingDay);
        }
    }
}
