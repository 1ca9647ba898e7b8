/*
 * Follows the operator named at construction. A click stores a JSON object holding only the name,
 * and only a new insert shows the success toast and hides the follow view.
 */
package com.garnetra.activity;

import android.view.View;
import android.widget.Toast;

import com.garnetra.R;
import com.garnetra.db.OperatorTable;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowOperatorClickListener implements View.OnClickListener {
	final OperatorDetailActivity activity;
	final String name;
	final OperatorTable operatorStore;
	final View followView;

	FollowOperatorClickListener(OperatorDetailActivity activity, String name,
			OperatorTable operatorStore, View followView) {
		this.activity = activity;
		this.name = name;
		this.operatorStore = operatorStore;
		this.followView = followView;
	}

	@Override
	public final void onClick(View v) {
		JSONObject jo = new JSONObject();
		try {
			// With a fixed key and a String value this put does not throw; the empty catch only
			// meets the checked exception.
			jo.put("name", this.name);
		} catch (JSONException e) {
		}
		// When the name is already stored, a false result means the click changes nothing visible.
		if (this.operatorStore.insertIfAbsent(jo)) {
			Toast.makeText(
					this.activity,
					String.format(this.activity.getString(R.string.follow_operator_success),
							this.name), Toast.LENGTH_SHORT).show();
			this.followView.setVisibility(View.GONE);
		}
	}
}
