package com.alnora.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Holder of one list row: each view is looked up once and then served from the cache.
 */
public final class ItemViewProvider {

	private final View row;
	private final SparseArray<View> views = new SparseArray<View>();

	public ItemViewProvider(View row) {
		this.row = row;
	}

	public final View findView(int viewId) {
		// A failed lookup is stored as null, which counts as a miss, so an absent id is searched
		// again on every call.
		View view = views.get(viewId);
		if (view == null) {
			view = row.findViewById(viewId);
			views.put(viewId, view);
		}
		return view;
	}

}
