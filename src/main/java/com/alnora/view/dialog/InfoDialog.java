/*
 * Shows notice dialogs with only an OK button, built from a title and a message, plus a ready-made
 * no-internet notice.
 */
package com.alnora.view.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;

import com.alnora.StringIds;

public class InfoDialog extends DialogFragment {

	/**
	 * Both strings come from the activity's resources, and the fragment is registered under the
	 * tag no_internet.
	 */
	public static void showNoInternet(Activity activity) {
		showInfo("no_internet", activity.getFragmentManager(),
				activity.getString(StringIds.noInternetTitle),
				activity.getString(StringIds.noInternetMessage));
	}

	public static void showInfo(String tag, FragmentManager fragmentManager,
			String title, String content) {
		AwtDialog.showWithArguments(tag, new NoCancelDialog(), fragmentManager,
				title, content);
	}
}
