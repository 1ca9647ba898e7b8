package com.alnora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnora.binding.ItemBinder;
import com.alnora.binding.ListBinder;

import java.util.List;

import org.json.JSONObject;

/**
 * Adapter of JSON rows: each row is the binder's layout, bound field by field and then by the
 * optional item binder.
 */
public class ListItemAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final ListBinder binder;
	private final ItemBinder itemBinder;
	private final List<JSONObject> items;

	public ListItemAdapter(Context context, ListBinder binder, ItemBinder itemBinder, List<JSONObject> items) {
		this.inflater = LayoutInflater.from(context);
		this.binder = binder;
		this.itemBinder = itemBinder;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public JSONObject getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, so an item's id changes when the list is sorted or items are
		// inserted before it.
		return position;
	}

	/**
	 * add, addAll and clear change the list without notifying observers; rows change on screen
	 * only after notifyDataSetChanged.
	 */
	public final void add(JSONObject item) {
		items.add(item);
	}

	public final void addAll(List<JSONObject> list) {
		items.addAll(list);
	}

	public final void clear() {
		items.clear();
	}

	/**
	 * The live backing list, so sorting it in place reorders the rows.
	 */
	public final List<JSONObject> getItems() {
		return items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewProvider provider;
		if (convertView == null) {
			convertView = inflater.inflate(binder.getLayoutId(), parent, false);
			provider = new ItemViewProvider(convertView);
			convertView.setTag(provider);
		} else {
			// The cast holds because every row this adapter hands out was inflated above and
			// tagged with its provider.
			provider = (ItemViewProvider) convertView.getTag();
		}
		JSONObject item = items.get(position);
		binder.bindAll(provider, item);
		if (itemBinder != null) {
			itemBinder.bindItem(item, position, provider);
		}
		// Set on every bind, because a recycled row may still carry the selected state of the
		// position it showed before.
		convertView.setSelected(binder.hasSelection() && binder.getSelectedPosition() == position);
		return convertView;
	}

}
