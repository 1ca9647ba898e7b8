package com.alnora.binding;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;
import com.alnora.adapter.WrappingAdapter;
import com.alnora.convert.ConverterBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ListBinder
 * 列表绑定列表
 */
public class ListBinder extends ViewBinder {

	private int layoutId;
	/**
	 * -1 means no selection; nothing in this class changes it.
	 */
	private int selectedPosition;
	// set to true if you want to use grid
	private boolean grid = false;
	private int gridSpacing;
	private int gridColumns;

	/**
	 * 初始化一个新的类ListBinder的实例
	 * @param layoutId 当前布局id
	 * @param bindings 字段与视图的绑定
	 */
	public ListBinder(int layoutId, ConverterBinding[] bindings) {
		super(bindings);
		this.layoutId = layoutId;
		selectedPosition = -1;
	}

	
	
	/**
	 * 进行数据绑定
	 * @param activity
	 * @param json 数据
	 * @param listView 当前控件
	 */
	public final void fillList(Context activity, JSONArray json,
			ListView listView) {
		fillList(activity, json, listView, null);
	}
	
	/**
	 * 进行数据绑定
	 * @param activity
	 * @param json 数据
	 * @param listView 当前控件
	 * @param itemBinder
	 */
	public void fillList(Context activity, JSONArray json, ListView listView,
			ItemBinder itemBinder) {
		// A null array leaves the list unchanged.
		if (json == null) {
			return;
		}
		// optJSONObject gives null for entries that are not objects. Those nulls are kept, so
		// positions match the array.
		List<JSONObject> list = new ArrayList<JSONObject>(json.length());
		for (int i = 0; i < json.length(); i++) {
			list.add(json.optJSONObject(i));
		}
		ListAdapter adapter = listView.getAdapter();
		// The first fill creates the adapter; later fills append the next page to it.
		if (adapter == null) {
			ListItemAdapter itemAdapter = new ListItemAdapter(activity, this, itemBinder, list);
			if (grid) {
				WrappingAdapter wrapper = new WrappingAdapter(activity, itemAdapter, gridSpacing, gridColumns);
				listView.setAdapter(wrapper);
			} else {
				listView.setAdapter(itemAdapter);
			}
		} else { // adapter already exists, append next page
			// grid must not change between fills, because this cast depends on it.
			ListItemAdapter itemAdapter = grid ? (ListItemAdapter) ((WrappingAdapter) adapter).getWrappedAdapter() : (ListItemAdapter) adapter; // unwrap if necessary
			itemAdapter.addAll(list);
			itemAdapter.notifyDataSetChanged();
		}
	}
	
	public final boolean hasSelection() {
		return selectedPosition != -1;
	}

	public final int getLayoutId() {
		return this.layoutId;
	}

	
	public final int getSelectedPosition() {
		return selectedPosition;
	}

}
