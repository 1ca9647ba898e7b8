/*
 * Shows an int field as plain decimal text, so a missing key shows 0.
 */
package com.alnora.convert;

final class IntConverter extends IntTextConverter {

	@Override
	public final String formatInt(int intValue) {
		return String.valueOf(intValue);
	}

}
