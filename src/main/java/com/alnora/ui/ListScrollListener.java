package com.alnora.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

final class ListScrollListener implements OnScrollListener{
	final ListView listView;
	final SwipeRefreshLayout refreshLayout;
	ListScrollListener(ListView listview,SwipeRefreshLayout refreshLayout){
		this.listView = listview;
		this.refreshLayout = refreshLayout;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		boolean enable = false;
		// With no children the check fails, and refresh stays disabled.
		if(listView != null && listView.getChildCount() > 0){
			// check if the first item of the list is visible
			boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
			// check if the top of the first item is visible
			boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
			// enabling or disabling the refresh layout
			enable = firstItemVisible && topOfFirstItemVisible;
		}
		refreshLayout.setEnabled(enable);
	}

}
