/*
 * Shows an app update prompt with "now" and "later" buttons. The fields are package-private so
 * that the button listeners in this package can read the context, downloader and choice listener
 * through their owner reference. The positive listener starts a download, and both listeners
 * report the user's choice through StatUpdateAgent.
 */
package com.garnetra.update;

import android.app.AlertDialog;
import android.content.Context;

import com.alnora.download.FileDownloader;
import com.baidu.kirin.PostChoiceListener;
import com.garnetra.R;

public final class UpdateDialog {

    /**
     * Passed on to StatUpdateAgent when a button reports the user's choice.
     */
    final PostChoiceListener listener;
    FileDownloader downloader;
    Context context = null;

    public UpdateDialog(Context context, FileDownloader downloader,
                        PostChoiceListener listener) {
        this.context = context;
        this.downloader = downloader;
        this.listener = listener;
    }

    /**
     * news becomes the dialog message. url and apkName go only to the positive button, for the
     * download.
     */
    public final void showUpdateDialog(String news, final String url, final String apkName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.update_title));
        builder.setMessage(news);
        // Each button gets its own listener holding this dialog, which is how the listeners reach
        // its fields.
        builder.setPositiveButton(context.getString(R.string.update_now), new UpdatePositiveListener(this, url, apkName));
        builder.setNegativeButton(context.getString(R.string.update_later), new UpdateLaterListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
