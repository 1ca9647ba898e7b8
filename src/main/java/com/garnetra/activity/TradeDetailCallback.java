/*
 * Switches the empty state around each load: it hides the empty state when a load starts and calls
 * showNoData when the load stops, whatever the load returned.
 */
package com.garnetra.activity;

import com.alnora.LoadListener;

final class TradeDetailCallback implements LoadListener {

		final TradeDetailActivity activity;

		TradeDetailCallback(TradeDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onStart() {
			this.activity.hideEmptyState();
		}

		@Override
		public final void onStop() {
			this.activity.showNoData();
		}
	}
