/*
 * Turns a tap on the photo dialog's list into a gallery picker or a camera launch, each started
 * with a request code read from the dialog's arguments.
 */
package com.alnora.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

final class PhotoSourceListener implements DialogInterface.OnClickListener {
	final SetPhotoDialog dialog;
	final Activity activity;
	final Bundle arguments;

	PhotoSourceListener(SetPhotoDialog dialog, Activity activity,
						Bundle arguments) {
		this.dialog = dialog;
		this.activity = activity;
		this.arguments = arguments;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the tapped item's index: 0 picks an image, 1 takes a photo, and any other value
		// does nothing.
		switch (which) {
			case 0:
				Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
				pickIntent.setType("image/*");
				activity.startActivityForResult(pickIntent, arguments.getInt("localCode"));
				break;
			case 1: {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes to the fixed file getPhotoUri names, so the result handler can
				// read it there.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, SetPhotoDialog.getPhotoUri());
				activity.startActivityForResult(intent, arguments.getInt("cameraCode"));
				break;
			}
		}
	}
}
