/*
 * Turns a page number from the scroll listener into a load. It resets the retry count, writes the
 * page into the loader's items, and then loads with the params from reload.
 */
package com.alnora.paging;

import com.alnora.imageloader.UrlUtils;
import com.loopj.android.http.RequestParams;

final class PagedLoaderPageListener implements PageListener {
	
	final PagedListLoader loader;
	final RequestParams params;
	
	PagedLoaderPageListener(PagedListLoader loader, RequestParams params) {
		this.loader = loader;
		this.params = params;
	}
	
	@Override
	public final void onPage(int page) {
		loader.failedAttempts = 0;
		UrlUtils.addPagingParams(loader.items, page);
		loader.loadPage(loader.listView, loader.itemBinder, this.params);
	}

}
