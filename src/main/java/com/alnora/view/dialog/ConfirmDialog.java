/*
 * Shows an OK/Cancel dialog whose OK button runs the caller's listener, by handing a
 * CustomButtonDialog to the shared AwtDialog setup.
 */
package com.alnora.view.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;

public class ConfirmDialog extends DialogFragment {
	public static void showConfirm(String tag, FragmentManager fragmentManager,
			String title, String content, DialogInterface.OnClickListener listener) {
		AwtDialog.showWithArguments(tag, new CustomButtonDialog(listener),
				fragmentManager, title, content);
	}
}
