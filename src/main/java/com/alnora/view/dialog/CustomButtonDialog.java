/*
 * AwtDialog variant whose OK button runs the listener given at construction instead of the default
 * null one.
 */
package com.alnora.view.dialog;

import android.content.DialogInterface;

final class CustomButtonDialog extends AwtDialog {
	final DialogInterface.OnClickListener listener;

	CustomButtonDialog(DialogInterface.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected final DialogInterface.OnClickListener getButtonListener() {
		return listener;
	}
}
