package com.alnora.ui;

import java.util.Comparator;

import org.json.JSONObject;

final class SortComparator implements Comparator<Object>{
	final SortClickListener l ;
	
	SortComparator(SortClickListener listener){
		l = listener;
	}
		
	@Override
	public final int compare(Object o1, Object o2) {
		int result = 0;
		
		JSONObject jo1 = (JSONObject) o1;
		JSONObject jo2 = (JSONObject) o2;
		// Reads the order from the header tag on every comparison. The listener sets this tag
		// before sorting, so it is never null here.
		Integer order = (Integer) l.textview.getTag();
		if(order.intValue()==1){
			result = l.column.getConverter().compare(l.column.getKey(), jo1, jo2);
		}else{
			// For descending order the arguments are swapped, which reverses the converter's
			// result.
			result = l.column.getConverter().compare(l.column.getKey(), jo2, jo1);
		}
		return result;
	}
	
}
