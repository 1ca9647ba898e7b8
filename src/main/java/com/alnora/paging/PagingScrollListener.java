/*
 * Asks its PageListener for the next page when the last row of the list becomes visible, and asks
 * at most once each time the row count grows.
 */
package com.alnora.paging;

import android.widget.AbsListView;

/**
 * PagingScrollListener
 * ListView滚动到底部时分页加载的监听
 */
public final class PagingScrollListener implements AbsListView.OnScrollListener {

	private PageListener pageListener;
	
	private int page = 0;
	private int lastCount = 0;
	private boolean ready = true;
	
	/**
	 * 初始化一个新的类PagingScrollListener的实例
	 * @param pageListener 当前监听对象
	 */
	public PagingScrollListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}
	
	
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		// Arms only when the row count grows: a first page of 20 rows moves page from 0 to 1 and
		// records 20. A page that adds no rows never re-arms it, so loading stops there.
		if (this.ready && totalItemCount > this.lastCount) {
			this.page++;
			this.ready = false;
			this.lastCount = totalItemCount;
		}
		// Fires when the last row is visible, possibly in the same call that armed it if all rows
		// fit on screen.
		if (!this.ready && (firstVisibleItem + visibleItemCount == totalItemCount)) {
			this.pageListener.onPage(this.page);
			this.ready = true;
		}
	}

}
