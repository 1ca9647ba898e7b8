/*
 * A name-value pair for URL paths; the name is fixed, while setParam can replace the value in
 * place.
 */
package com.alnora.imageloader;

public final class QueryParam {

	private String name;

	public QueryParam(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	private String value;

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
