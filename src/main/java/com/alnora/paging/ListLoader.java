package com.alnora.paging;

import android.content.Context;
import android.widget.ListView;

import com.alnora.LoadListener;
import com.alnora.binding.ItemBinder;
import com.alnora.binding.ListBinder;
import com.alnora.store.Condition;
import com.alnora.store.Limit;
import com.alnora.store.Order;
import com.alnora.store.RecordStore;

import org.json.JSONArray;

/**
 * ListLoader
 * @Description 加载列表
 */
public final class ListLoader {

	String key;
	Order[] params;
	Context context;
	ListBinder binder;
	ItemBinder itemBinder;
	ListView listView;
	RecordStore dataSource;
	Condition[] filters;
	private boolean paged;
	private LoadListener listener;
	
	/**
	 * 初始化类ListLoader的一个新实例
	 *
	 * @param key        对应表名
	 * @param context    上下文
	 * @param dataSource 数据源
	 * @param listView   显示的列表
	 * @param binder     列表数据绑定对象
	 */
	public ListLoader(String key, Context context, RecordStore dataSource, ListView listView, ListBinder binder) {
		this(key, context, dataSource, listView, binder, null);
	}

	/**
	 * 初始化类ListLoader的一个新实例
	 *
	 * @param key        对应表名
	 * @param context    上下文
	 * @param dataSource 数据源
	 * @param listView   显示的列表
	 * @param binder     列表数据绑定对象
	 * @param itemBinder 列表项数据绑定对象
	 */
	public ListLoader(String key, Context context, RecordStore dataSource, ListView listView, ListBinder binder, ItemBinder itemBinder) {
		this.key = key;
		this.listView = listView;
		this.binder = binder;
		this.itemBinder = itemBinder;
		this.dataSource = dataSource;
		this.context = context;
		this.paged = true;
	}

	/**
	 * 禁用分页加载
	 */
	public final void disablePaging() {
		// With no limit, select receives null, the whole result loads at once, and there is no
		// scroll paging.
		this.paged = false;
	}

	/**
	 * 设置查询条件，如设置表按条件ID排序
	 *
	 * @param params
	 */
	public final void setParams(Order[] params) {
		this.params = params;
	}

	public final Order[] getParams() {
		return params;
	}


	public final ListView getListView() {
		return listView;
	}

	// Every caller changes the stored rows first, so the list is read again from storage.
	public final void refresh() {
		load();
	}

	/**
	 * Starts again from the first page. Dropping the old adapter makes fillList build a new one.
	 */
	public final void load() {

		if (listView.getAdapter() != null) {
			// clear old list data
			listView.setAdapter(null);
		}
		Limit limit = null;
		if (this.paged) {
			// Limit(0) is the first page; scrolling fetches pages 1, 2 and onward through
			// ListLoaderPageListener.
			limit = new Limit(0);
		}
		if (listener != null) {
			listener.onStart();
		}

		JSONArray json = dataSource.select(key, filters, params, limit);
		binder.fillList(context, json, listView, itemBinder);

		// onStop is called only when the first page is empty. json must be non-null here.
		if (listener != null && json.length() == 0) {
			listener.onStop();
		}

		if (this.paged) {
			// Installed after the first fill, so the new listener counts from the items already
			// loaded.
			listView.setOnScrollListener(new PagingScrollListener(new ListLoaderPageListener(this)));
		}
	}

	public final void setListener(LoadListener listener) {
		this.listener = listener;
	}

	
	

	
}
