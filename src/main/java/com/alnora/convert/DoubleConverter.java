/*
 * Shows a numeric field with two decimals in a TextView, for example 3.14159 as 3.14. A missing
 * key shows NaN.
 */
package com.alnora.convert;

import android.view.View;
import android.widget.TextView;

public class DoubleConverter extends BaseConverter implements ValueConverter {

	
	@Override
	public final int getType() {
		return 6;
	}
	/**
	 * 显示数字的方法
	 */
	@Override
	protected void bindDouble(double value, View view)
	{ 
		
		
		String text = String.format("%.2f", value); 
		
		((TextView) view).setText(text);
	}

}
