/*
 * Puts a field's string value into a TextView. A missing key shows empty text.
 */
package com.alnora.convert;

import android.view.View;
import android.widget.TextView;

public class TextConverter extends BaseConverter implements ValueConverter {

	
	@Override
	public final int getType() {
		return 3;
	}
	/**
	 * 显示文字的方法
	 */
	@Override
	protected void bindString(String value, View view)
	{ 
		((TextView) view).setText(value);
	}

}
