/*
 * Offers a choice between picking a stored image and taking a new photo, with a Cancel button.
 * Item taps go to PhotoSourceListener, which starts the matching activity using request codes from
 * the same arguments.
 */
package com.alnora.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.alnora.StringIds;

import java.io.File;

public class SetPhotoDialog extends DialogFragment {
	/**
	 * Every call yields the same path, set_photo.jpg in the public DCIM folder, so each capture
	 * targets one file.
	 */
	public static Uri getPhotoUri() {
		return Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "set_photo.jpg"));
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = getActivity();
		assert activity != null;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		Bundle arguments = getArguments();
		assert arguments != null;
		builder.setTitle(arguments.getString("title"));
		// Item order matters: index 0 must stay the pick option and 1 the camera, to match
		// PhotoSourceListener's switch.
		builder.setItems(new String[]{getString(StringIds.choosePhoto),
						getString(StringIds.takePhoto)},
				new PhotoSourceListener(this, activity, arguments));
		builder.setNegativeButton(android.R.string.cancel, new DismissListener(this));
		return builder.create();
	}
}
