/*
 * Loads a list from a remote API page by page and appends each page to the ListView through the
 * ListBinder. reload clears the rows, loads page 0 and installs a PagingScrollListener, which
 * reaches later pages through PagedLoaderPageListener. Every page goes through loadPage, which
 * serves it from the text cache when enabled and present, and otherwise requests it with a
 * PageCallback. Package-private fields are the state shared with PageCallback and the page
 * listener.
 */
package com.alnora.paging;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnora.AwtApplication;
import com.alnora.DoneCallback;
import com.alnora.LoadListener;
import com.alnora.ReadyCheck;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.binding.ItemBinder;
import com.alnora.binding.ListBinder;
import com.alnora.download.CacheManager;
import com.alnora.imageloader.ImageLoader;
import com.alnora.imageloader.QueryParam;
import com.alnora.imageloader.UrlUtils;
import com.alnora.ui.AnimationHelper;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * PagedListLoader
 * 分页列表加载程序
 */
public final class PagedListLoader {

	/**
	 * Passed, together with items, both to the API request and to buildPath for the cache key.
	 */
	private String urlPath;
	/**
	 * Seeds the RequestParams that reload builds; when null, an empty RequestParams is used.
	 */
	private Map<String, String> params;
	/**
	 * reload and PagedLoaderPageListener pass this list and the page number to
	 * UrlUtils.addPagingParams just before loadPage, which builds both the request and the cache
	 * key from it.
	 */
	List<QueryParam> items;
	Context context;
	ListBinder binder;
	ItemBinder itemBinder;
	ListView listView;
	/**
	 * Counts failed attempts at the current page. PageCallback raises it; reload and
	 * PagedLoaderPageListener reset it.
	 */
	int failedAttempts = 0;
	/**
	 * When false, reload skips addPagingParams, loads once and installs no scroll listener.
	 */
	private boolean autoRefresh;

	/**
	 * Set only by cacheForever in this class. loadPage reads it, and PageCallback reads it again
	 * when a response arrives.
	 */
	boolean useCache = false;
	/**
	 * The same expiry is passed to CacheManager on both read and write; cacheForever replaces it
	 * with -1.
	 */
	long cacheExpiry = 300000L;
	/**
	 * Defaults to UTF-8 on first cache use, in either loadPage or PageCallback, so reads and
	 * writes use the same encoding.
	 */
	String encoding;

	/**
	 * Animated when a network request starts and set to GONE on success. Cache hits do not touch
	 * it.
	 */
	ImageView loadingView;
	/**
	 * Checked only when no cached page was served, so a cache hit is shown even when this check
	 * would fail.
	 */
	private ReadyCheck condition;
	/**
	 * onStart fires from reload. onStop fires only when the list has zero rows after a page is
	 * bound.
	 */
	LoadListener listener;
	DoneCallback onStart;		 	// 在onSuccess后，粘贴视图前调用
	DoneCallback onFinish;		// 在onSuccess后，粘贴视图后调用

	
	/**
	 * PagedListLoader
	 * @param urlPath 访问地址
	 * @param context 上下文
	 * @param listView 当前列表控件
	 * @param binder ListBinder
	 */
	public PagedListLoader(String urlPath, Context context, ListView listView, ListBinder binder) {
		// Rows loaded through this public constructor get no ItemBinder.
		this(urlPath, context, listView, binder, null);
	}


	/**
	 * 初始化一个新的类PagedListLoader的实例
	 * @param urlPath 访问地址
	 * @param context 上下文
	 * @param listView 当前列表控件
	 * @param binder ListBinder
	 * @param itemBinder itemBinder
	 */
	private PagedListLoader(String urlPath, Context context, ListView listView, ListBinder binder, ItemBinder itemBinder) {
		this.urlPath = urlPath;
		this.context = context;
		this.binder = binder;
		this.itemBinder = itemBinder;
		this.listView = listView;
		// Paging stays on unless setAutoRefresh(false) is called before reload.
		this.autoRefresh = true;
	}

	/**
	 * load page of data and append to list result page
	 */
	final void loadPage(final ListView listView, final ItemBinder ib, final RequestParams params) {
		
		// One page makes at most five requests: PageCallback.onFailure raises the count and calls
		// back here each time, so that is the first request plus four retries. After that the
		// loader stays idle until reload or the next page resets the count.
		if (failedAttempts >= 5) {
			// 请求失败时最多重试5次
			return;
		}

		// Computed before any cache lookup or request and handed to PageCallback, so the cache
		// read and the later write use the same key.
		final String cacheKey = "key_" + UrlUtils.buildPath(items, urlPath).hashCode();

		if (useCache) { // 如果有缓存机制
			CacheManager cache = AwtApplication.getCacheInstance();

			if (encoding == null) {
				encoding = "UTF-8";
			}

			String value = cache.getText(cacheKey, encoding, cacheExpiry);
			if (value != null) {

				// On a cache hit no request is made, and the hooks run as onStart, bind, onFinish,
				// then onStop if the list is empty.
				if (onStart != null) {
					onStart.onDone();
				}

				try {
					// fillList appends to the existing adapter, so a cached page lands after the
					// rows already shown.
					this.binder.fillList(context, new JSONArray(value), listView, ib);
				} catch (JSONException e) {
					// Unparseable cached text binds nothing, but onFinish still runs and no
					// network request follows.
					e.printStackTrace();
				}

				if (onFinish != null) {
					onFinish.onDone();
				}
				
				if(listener!=null && listView.getAdapter().getCount() == 0)
					listener.onStop();
				
				return;
			}

			// 没有缓存数据，根据条件决定是否远程获取
			if (condition != null && !condition.check()) {
				return;
			}

		} else { // 不使用缓存，根据条件决定是否远程获取
			// The same gate applies when caching is off: a failing ReadyCheck means no request and
			// no callbacks.
			if (condition != null && !condition.check()) {
				return;
			}
		}

		if (loadingView != null) {
			AnimationHelper.startLoadingAnimation(loadingView);
		}

		// The request is asynchronous; its outcome arrives later in PageCallback, which carries
		// the params for a retry.
		ImageLoader.getInstance().requestApi(urlPath, items, params, new PageCallback(this, listView, ib, params, cacheKey));
	}

	/**
	 * 启用缓存数据
	 */
	public final void cacheForever() {
		// Takes effect at the next loadPage, or at any response that arrives afterwards, since
		// PageCallback reads the flag when the response comes in.
		this.useCache = true;
		this.cacheExpiry = -1L;
	}
	
	public final void setLoadingView(ImageView loadingView) {
		this.loadingView = loadingView;
	}
	

	public final void setOnFinish(DoneCallback callback) {
		this.onFinish = callback;
	}

	public final void setCondition(ReadyCheck condition) {
		this.condition = condition;
	}

	/**
	 * 设置LoadListener监听事件
	 * @param listener LoadListener
	 */
	public final void setListener(LoadListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置加载关键字
	 * @param urlPath
	 */
	public final void setUrlPath(String urlPath) {
		// Setting the path reloads at once.
		this.urlPath = urlPath;
		this.reload();
	}


	/**
	 * 路径参数列表
	 * @param items QueryParam
	 */
	public final void setItems(List<QueryParam> items) {
		this.items = items;
	}


	/**
	 * 设置是否需要自动分页 默认为true
	 * @param autoRefresh Boolean
	 */
	public final void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}


	/**
	 * 加载，分页控制在此触发
	 */
	public final void reload() {

		// Resets the retry count, so a loader that stopped after five failures can fetch again.
		this.failedAttempts = 0;
		RequestParams httpParams;

		if (this.params != null) {
			httpParams = new RequestParams(this.params);
		} else {
			httpParams = new RequestParams();
		}

		ListAdapter adapter = listView.getAdapter();
		// Rows are cleared rather than the adapter removed, so fillList finds the adapter and
		// appends page 0 into it. The clear applies only when the adapter is a ListItemAdapter
		// itself.
		if (adapter != null && adapter instanceof ListItemAdapter) {
			// clear old items
			((ListItemAdapter) adapter).clear();
		}

		if (listener != null) {
			listener.onStart();
		}
		if (this.autoRefresh) {
			// Requests page 0 here, because the scroll listener's first call asks for page 1.
			UrlUtils.addPagingParams(this.items, 0);
		}
		loadPage(listView, itemBinder, httpParams);

		if (this.autoRefresh) {
			// Each reload installs a fresh listener whose counter starts over, and it reuses this
			// reload's httpParams for every later page.
			listView.setOnScrollListener(new PagingScrollListener(new PagedLoaderPageListener(this, httpParams)));
		}
	}


}
