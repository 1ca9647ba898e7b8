/*
 * Orders JSONObject rows by the listener's column through its converter, swapping the arguments
 * unless the header tag is 1; items that are not JSONObjects throw ClassCastException.
 */
package com.alnora.ui;

import java.util.Comparator;

import org.json.JSONObject;

final class SortComparator implements Comparator<Object>{
	final SortClickListener listener;
	
	SortComparator(SortClickListener listener){
		this.listener = listener;
	}
		
	@Override
	public final int compare(Object o1, Object o2) {
		int result = 0;
		
		JSONObject jo1 = (JSONObject) o1;
		JSONObject jo2 = (JSONObject) o2;
		Integer order = (Integer) listener.textview.getTag();
		if(order.intValue()==1){
			result = listener.column.getConverter().compare(listener.column.getKey(), jo1, jo2);
		}else{
			result = listener.column.getConverter().compare(listener.column.getKey(), jo2, jo1);
		}
		return result;
	}
	
}
