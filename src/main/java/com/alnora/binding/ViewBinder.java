/*
 * Applies each ConverterBinding to one JSON record. For each binding it finds the bound view under
 * the given Activity, View or ItemViewProvider, then lets that binding's converter write the key's
 * value into the view. A null record binds nothing.
 */
package com.alnora.binding;

import android.view.View;

import com.alnora.convert.ConverterBinding;
import com.alnora.convert.ValueConverter;

import org.json.JSONObject;

public class ViewBinder {

	private ConverterBinding[] bindings;

	public ViewBinder(ConverterBinding[] bindings) {
		this.bindings = bindings;
	}

	public final void bindAll(Object activityOrView, JSONObject json) {
		if (json == null) {
			return;
		}

		for (ConverterBinding binding : this.bindings) {

			if (binding.getKey() == null) {
				continue;
			}
			
			ValueConverter converter = binding.getConverter();
			ViewFinder finder = new ViewFinder(activityOrView);
			View view = finder.findView(binding.getViewId());
			converter.bind(json, binding.getKey(), view);
		}

	}

}
