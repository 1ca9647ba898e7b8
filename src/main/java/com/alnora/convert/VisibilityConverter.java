/*
 * Reads an int field and lets a subclass's isVisible choose VISIBLE or INVISIBLE. A hidden view
 * still takes up its layout space.
 */
package com.alnora.convert;

import android.view.View;

public abstract class VisibilityConverter extends BaseConverter implements
		ValueConverter {

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public final void bindInt(int value, View view) {
		boolean visible = isVisible(value);
		if (visible) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.INVISIBLE);
		}
	}

	public abstract boolean isVisible(int value);
	

}
