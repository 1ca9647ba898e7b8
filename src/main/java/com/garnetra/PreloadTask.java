/*
 * Seeds the question and stock-code tables on a background thread when the start screen is
 * created. Nothing overrides onPostExecute, so no step waits for this to finish.
 */
package com.garnetra;

import android.os.AsyncTask;

final class PreloadTask extends AsyncTask {
	final AppStartActivity activity;
	final StockApplication application;

	PreloadTask(final AppStartActivity activity, final StockApplication application) {
		super();

		this.activity = activity;
		this.application = application;
	}

	@Override
	protected final Object doInBackground(final Object[] argv) {
		application.getQuestionDao().seedQuestions(activity);

		application.getStockCodeDao().seedStockCodes(activity);

		return null;
	}
}
