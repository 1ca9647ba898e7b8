/*
 * Handles the "later" button of the update dialog by reporting the postponed choice and closing
 * the dialog. It reads the context and choice listener from its UpdateDialog owner.
 */
package com.garnetra.update;

import android.content.DialogInterface;

import com.baidu.kirin.KirinConfig;
import com.baidu.kirin.StatUpdateAgent;

final class UpdateLaterListener implements DialogInterface.OnClickListener {

    final UpdateDialog owner;

    UpdateLaterListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The choice is reported before the dialog is dismissed.
        StatUpdateAgent.postUserChoice(owner.context, KirinConfig.LATER_UPDATE, owner.listener);
        dialog.dismiss();
    }
}
