/*
 * Shows the view only when the int field is above zero.
 */
package com.alnora.convert;

final class PositiveVisibleConverter extends VisibilityConverter {

	@Override
	public final int getType() {
		return 1;
	}

	@Override
	public final boolean isVisible(int value) {
		return value > 0;
	}

}
