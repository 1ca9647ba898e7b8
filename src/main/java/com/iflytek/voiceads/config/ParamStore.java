/*
 * Keeps named parameters of mixed types in one map. The typed getters cast values on the way out,
 * and the put methods ignore empty keys and null values.
 */
package com.iflytek.voiceads.config;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 参数存储器
 */
public class ParamStore {

	HashMap<String, Object> values = new HashMap<String, Object>();

	public String getString(String key){
		return (String)this.values.get(key);
	}

	public void putInt(String key, int value) {
		put(key, Integer.valueOf(value), true);
	}

	/**
	 * Does nothing when the key is null or empty or the value is null. With overwrite false, an
	 * existing key keeps its old value.
	 */
	public void put(String key, Object value, boolean overwrite) {
		if ((!TextUtils.isEmpty(key)) && (value != null)
				&& ((overwrite) || (!this.values.containsKey(key)))) {
			this.values.put(key, value);
		}
	}

	public void putString(String key, String value) {
		put(key, value, true);
	}

	/**
	 * A missing key throws NullPointerException on unboxing, and a non-Integer value throws
	 * ClassCastException.
	 */
	public int getInt(String key){
		return ((Integer) this.values.get(key)).intValue();
	}
}
