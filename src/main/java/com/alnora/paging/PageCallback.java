/*
 * Handles the asynchronous response for one page that PagedListLoader.loadPage requested, reading
 * and updating the loader's package-private state. On failure it counts the attempt and calls
 * loadPage again with the same list, item binder and params. On success it runs the loader's
 * hooks, caches non-empty results under the key fixed at request time, and appends the rows.
 */
package com.alnora.paging;

import android.view.View;
import android.widget.ListView;

import com.alnora.AwtApplication;
import com.alnora.binding.ItemBinder;
import com.alnora.download.CacheManager;
import com.loopj.android.http.RequestParams;
import com.network.async.http.JsonCallback;

import org.json.JSONArray;

/**
 * PageCallback
 * 页面回调方法，用于执行页面完成数据加载后设置显示数据
 */
final class PageCallback extends JsonCallback {

	final PagedListLoader loader;
	final ListView listView;
	final ItemBinder itemBinder;
	final RequestParams params;
	/**
	 * This is the key computed before the request, so the response is stored for the page that was
	 * actually asked for, even if items changed since.
	 */
	final String cacheKey;

	/**
	 * 初始化一个新的类PageCallback的实例
	 * @param loader PagedListLoader，加载程序
	 * @param listView ListView,要显示数据的控件
	 * @param itemBinder ItemBinder,数据显示绑定器
	 * @param params 访问参数
	 * @param cacheKey String,缓存键值
	 */
	PageCallback(PagedListLoader loader, ListView listView, ItemBinder itemBinder, RequestParams params, String cacheKey) {
		this.loader = loader;
		this.listView = listView;
		this.itemBinder = itemBinder;
		this.params = params;
		this.cacheKey = cacheKey;
	}

	/**
	 * 页面访问失败回调方法
	 */
	@Override
	public final void onFailure() {
		// The retry runs at once, with no delay; loadPage makes no further request once the count
		// reaches five.
		loader.failedAttempts++;
		loader.loadPage(listView, itemBinder, params);
	}

	/**
	 * 访问成功回调方法
	 * @param array
	 */
	@Override
	public final void onSuccess(JSONArray array) {

		if (loader.onStart != null) {
			loader.onStart.onDone();
		}
		if (loader.loadingView != null) {
			loader.loadingView.setVisibility(View.GONE);
		}

		// Empty results are not written to the cache, so an empty page is fetched from the network
		// again next time.
		if (loader.useCache && array.length() > 0) {
			if (loader.encoding == null) {
				loader.encoding = "UTF-8";
			}

			CacheManager cache = AwtApplication.getCacheInstance();
			cache.putText(cacheKey, array.toString(), loader.encoding, loader.cacheExpiry);
		}

		// fillList appends to the adapter built by the first page, so this page's rows follow the
		// rows already shown.
		loader.binder.fillList(loader.context, array, listView, itemBinder);
		
		// The count covers all rows in the list, not just this page, so onStop fires only while
		// the whole list is still empty.
		if(loader.listener!=null && listView.getAdapter().getCount() == 0) {
			loader.listener.onStop();
		}

		if (loader.onFinish != null) {
			loader.onFinish.onDone();
		}
	}

}
