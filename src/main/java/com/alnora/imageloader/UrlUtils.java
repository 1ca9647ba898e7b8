/*
 * Builds path-style URL parts from QueryParam lists and keeps those lists free of duplicate names
 * when paging values are set.
 */
package com.alnora.imageloader;

import com.alnora.AwtApplication;

import java.util.ArrayList;
import java.util.List;

public final class UrlUtils {

	public static String buildPath(final List<QueryParam> params,
			String base) {
		// Each pair becomes /name/value, or just /name when the value is null, all placed before
		// base: [v=12, ps=20] with /list gives /v/12/ps/20/list.
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (QueryParam param : params) {
				sb.append("/").append(param.getName());
				if (param.getValue() != null) {
					sb.append("/").append(param.getValue());
				}
			}
		}

		sb.append(base);
		return sb.toString();
	}

	public static List<QueryParam> buildCommonParams(AwtApplication app) {

		List<QueryParam> params = new ArrayList<QueryParam>();
		params.add(new QueryParam("v", String.valueOf(app.getVersionCode())));

		return params;
	}

	public static void addPagingParams(List<QueryParam> params, int pageNumber) {
		// Page size is fixed at 20; setParam updates an existing ps or pn instead of adding a
		// second one.
		setParam(params, "ps", String.valueOf(20));
		setParam(params, "pn", String.valueOf(pageNumber));
	}

	private static void setParam(List<QueryParam> params, String key,
			String value) {
		for (QueryParam param : params) {
			if (key.equals(param.getName())) {
				param.setValue(value);
				return;
			}
		}
		params.add(new QueryParam(key, value));
	}
}
