/*
 * Reads a field as an int and puts the text from a subclass's formatInt into a TextView. A missing
 * key reaches formatInt as 0.
 */
package com.alnora.convert;

import android.view.View;
import android.widget.TextView;

public abstract class IntTextConverter extends BaseConverter implements
		ValueConverter {

	@Override
	public final int getType() {
		return 1;
	}

	@Override
	public final void bindInt(int intValue, View view) {
		String formatedText = formatInt(intValue);
		((TextView) view).setText(formatedText);
	}

	public abstract String formatInt(int intValue);

}
