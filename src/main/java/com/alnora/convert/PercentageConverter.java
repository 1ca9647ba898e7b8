package com.alnora.convert;

import android.view.View;
import android.widget.TextView;

public class PercentageConverter extends BaseConverter implements ValueConverter {

	
	@Override
	public final int getType() {
		return 6;
	}
	/**
	 * 显示百分比方法
	 */
	@Override
	protected void bindDouble(double value, View view)
	{ 
		
		
		// The value is shown as given, not multiplied by 100. For example 12.5 shows as "12.50%".
		String text = String.format("%.2f", value); 
		
		((TextView) view).setText(text+"%");
	}

}
