/*
 * Resolves a view id against the target that bindAll received, testing for an Activity, then a
 * View, then an ItemViewProvider, in that order. Any other target, including null, makes findView
 * throw IllegalArgumentException. An id that is not found yields whatever the target's own lookup
 * returns.
 */
package com.alnora.binding;

import android.app.Activity;
import android.view.View;

import com.alnora.adapter.ItemViewProvider;

public final class ViewFinder {

	private Object target;

	public ViewFinder(Object activityOrView) {
		this.target = activityOrView;
	}

	public final View findView(int viewId) {
		
		View view;

		if (target instanceof Activity) {
			Activity activity = (Activity) target;
			view = activity.findViewById(viewId);

		} else if (target instanceof View) {
			View parent = (View) target;
			view = parent.findViewById(viewId);

		} else if (target instanceof ItemViewProvider) {
			ItemViewProvider holder = (ItemViewProvider) target;
			view = holder.findView(viewId);

		} else {
			throw new IllegalArgumentException("invalid context:" + target);
		}

		return view;

	}

}
