/*
 * Handles the "update now" button by reporting the confirmation, starting the download of the
 * given URL under the given file name, and closing the dialog. The context, downloader and choice
 * listener come from the owning UpdateDialog.
 */
package com.garnetra.update;

import android.content.DialogInterface;

import com.baidu.kirin.KirinConfig;
import com.baidu.kirin.StatUpdateAgent;
import com.garnetra.R;

final class UpdatePositiveListener implements DialogInterface.OnClickListener {
    final UpdateDialog owner;
    final String url;
    final String apkName;

    UpdatePositiveListener(UpdateDialog owner, String url, String apkName) {
        this.owner = owner;
        this.url = url;
        this.apkName = apkName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The confirmation is reported first, then the download starts, then the dialog closes.
        StatUpdateAgent.postUserChoice(owner.context, KirinConfig.CONFIRM_UPDATE, owner.listener);
        // The download title and detail text come from string resources, read through the owner's
        // context.
        owner.downloader.download(url, apkName,
                owner.context.getString(R.string.download_title),
                owner.context.getString(R.string.download_detail));
        dialog.dismiss();
    }
}
