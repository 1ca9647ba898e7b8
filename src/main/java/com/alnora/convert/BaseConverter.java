/*
 * Base of the built-in converters. getType picks which JSON accessor bind uses and which hook gets
 * the value, and it also picks how compare orders two records by a field. Subclasses override
 * getType together with the one matching hook; the hooks here do nothing.
 */
package com.alnora.convert;

import android.view.View;

import org.json.JSONObject;

public class BaseConverter implements ValueConverter {

	@Override
	public final int compare(String field, JSONObject json1, JSONObject json2) {
		
		int ret = 0;
		
		// Types 1, 2 and 6 compare numerically. Every other type compares optString text, so under
		// type 3 the value "10" sorts before "9".
		switch (getType()) {
		 
          default:
          {
        		  ret = json1.optString(field).compareTo(json2.optString(field));
          }
        	  break;
          
          case 2:
          {
        	  
        	  long shareLong1 = json1.optLong(field);
        	 
        	  long shareLong2 = json2.optLong(field);
        	  
        	  Long lng1 = new Long(shareLong1);
        	  
        	  ret = lng1.compareTo(shareLong2);
        	  
          }
        	  break;
          
          case 6:
          {
        	  // optDouble gives NaN for a missing field, and Double.compareTo orders NaN above
        	  // every number.
        	  Double d1 = json1.optDouble(field);
        	  
        	  Double d2 = json2.optDouble(field);
        	  
        	  ret = d1.compareTo(d2);
          }
        	  break;
           
          case 1:
          {
        	  ret = Integer.valueOf(json1.optInt(field)).compareTo(json2.optInt(field));
          }
            break;
          
		}
		
		return ret;
		
	}
	
	// type codes: 0 boolean, 1 int, 2 long, 3 string, 4 object, 5 array, 6 double
	public int getType() {
		// The default type 4 makes bind hand the raw opt value to bindObject.
		return 4;
	}

	@Override
	public final void bind(JSONObject object, String key, View view) {
		
		// Type 1 goes to bindInt, type 3 to bindString, type 6 to bindDouble, and type 4 or any
		// unknown code to bindObject.
		switch (getType()) {
		case 0: {
			object.optBoolean(key);
		}
			break;
		case 1: {
			// A missing or non-numeric key reads as 0 here.
			int intValue = object.optInt(key);
			bindInt(intValue, view);
		}
			break;
		case 2: {
			object.optLong(key);
		}
			break;
		case 3: {
			String value = object.optString(key);
			bindString(value, view);
		}
			break;
		case 5: {
			object.optJSONArray(key);
		}
			break;
		case 4:
		{
			Object object1 = object.opt(key);
			bindObject(object1, view);
		}
		break;
		
		case 6:
		{
			double doubleValue = object.optDouble(key);
			
			bindDouble(doubleValue,view);
		}
		break;
		
		default:
		{
			Object value = object.opt(key);
			bindObject(value, view);
		}
		break;
		}
		
		
	}
	

	

	protected void bindInt(int value, View view) {
		// do nothing
	}
	
	protected void bindDouble(double value,View view){
		// do nothing
	}

	protected void bindString(String value, View view) {
		// do nothing
	}
	protected void bindObject(Object value, View view) {
		// do nothing
	}

}
