package com.alnora.adapter;

import android.content.Context;

/**
 * One pager section: its position, tab title and the fragment class that shows it.
 */
public final class SectionInfo {

	private final int index;
	private final String title;
	private final Context context;
	private final Class<?> fragmentClass;

	/**
	 * index is not checked against list order; pages are found and titled by their position in the
	 * pager's list.
	 */
	public SectionInfo(int index, String title, Context context, Class<?> fragmentClass) {
		this.index = index;
		this.title = title;
		this.context = context;
		this.fragmentClass = fragmentClass;
	}

	public final int getIndex() {
		return index;
	}

	public final String getTitle() {
		return title;
	}

	public final Context getContext() {
		return context;
	}

	public final Class<?> getFragmentClass() {
		return fragmentClass;
	}

}
