/*
 * Loads later pages from the local RecordStore for a ListLoader, using the same table key, filters
 * and order as the first load. fillList appends each page, because the adapter already exists by
 * then.
 */
package com.alnora.paging;

import com.alnora.store.Limit;

import org.json.JSONArray;

/**
 * ListLoaderPageListener
 * 页面加载监听
 */
final class ListLoaderPageListener implements PageListener {
	
	final ListLoader loader;
	
	/**
	 * 初始化一个新的类ListLoaderPageListener的实例
	 * @param loader ListLoader
	 */
	ListLoaderPageListener(ListLoader loader) {
		this.loader = loader;
	}
	
	
	@Override
	public final void onPage(int page) {
		Limit limit = new Limit(page);
		JSONArray json = loader.dataSource.select(loader.key, loader.filters, loader.params, limit);
		loader.binder.fillList(loader.context, json, loader.listView, loader.itemBinder);
	}

}
