/*
 * Builds an OK/Cancel alert from a title and a message stored in the fragment's argument bundle.
 * Subclasses change the OK listener and drop Cancel through two overridable hooks, and
 * showWithArguments fills the bundle before showing.
 */
package com.alnora.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class AwtDialog extends DialogFragment {
	
	// Listener for the positive button; subclasses may supply one.
	protected DialogInterface.OnClickListener getButtonListener() {
		return null;
	}

	/**
	 * Hook read once per build; returning false leaves OK as the only button.
	 */
	protected boolean showCancelButton() {
		return true;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = getActivity();
		assert activity != null;
		Bundle arguments = getArguments();
		assert arguments != null;
		String title = arguments.getString("title");
		String content = arguments.getString("content");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// A missing key reads as null, so that part of the alert is simply left off.
		if (title != null) {
			builder.setTitle(title);
		}
		DialogInterface.OnClickListener listener = getButtonListener();
		if (content != null) {
			builder.setMessage(content);
		}
		// A null listener still lets OK close the alert, since AlertDialog buttons dismiss on
		// click.
		builder.setPositiveButton(android.R.string.ok, listener);
		if (showCancelButton()) {
			builder.setNegativeButton(android.R.string.cancel, null);
		}
		return builder.create();
	}

	/**
	 * Arguments must be set before show so onCreateDialog finds them; a recreated fragment gets
	 * them back from its saved state.
	 */
	public static void showWithArguments(String tag, AwtDialog dialog,
			FragmentManager fragmentManager, String title, String content) {
		Bundle arguments = new Bundle();
		arguments.putString("title", title);
		arguments.putString("content", content);
		dialog.setArguments(arguments);
		dialog.show(fragmentManager, tag);
	}
}
