/*
 * Click handler for the photo dialog's Cancel button: it dismisses the dialog it is handed,
 * whichever button fired.
 */
package com.alnora.view.dialog;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final SetPhotoDialog dialog;

	DismissListener(SetPhotoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}
