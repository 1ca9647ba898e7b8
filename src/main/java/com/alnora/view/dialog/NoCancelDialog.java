/*
 * AwtDialog that omits Cancel, so the alert shows only OK.
 */
package com.alnora.view.dialog;

final class NoCancelDialog extends AwtDialog {
	@Override
	protected final boolean showCancelButton() {
		return false;
	}
}
