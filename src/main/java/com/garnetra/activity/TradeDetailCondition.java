/*
 * Readiness check for the trade detail loader: it returns true only while the activity reports a
 * network connection.
 */
package com.garnetra.activity;

import com.alnora.ReadyCheck;

final class TradeDetailCondition implements ReadyCheck {
	final TradeDetailActivity activity;

	TradeDetailCondition(TradeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean check() {
		return this.activity.isNetworkConnected();
	}
}
