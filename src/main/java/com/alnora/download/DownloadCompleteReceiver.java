/*
 * Listens for download-complete broadcasts. When the finished id matches the FileDownloader's last
 * enqueued download and its status is successful, it resolves the local file and hands it to
 * installApk.
 */
package com.alnora.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

final class DownloadCompleteReceiver extends BroadcastReceiver {

	final FileDownloader owner;

	DownloadCompleteReceiver(FileDownloader owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// downloadManager is set only once download gets past the existing-file check, so
		// broadcasts that arrive before then are ignored.
		if (this.owner.downloadManager != null) {
			// Broadcasts for other downloads are dropped by the id comparison below.
			long completeDownloadId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			if (completeDownloadId == this.owner.downloadId) {
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(this.owner.downloadId);
				Cursor cursor = this.owner.downloadManager.query(query);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int downloadStatus = cursor.getInt(cursor
								.getColumnIndex(DownloadManager.COLUMN_STATUS));
						if (DownloadManager.STATUS_SUCCESSFUL == downloadStatus) {
							String filePath = cursor
									.getString(cursor
											.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
							// COLUMN_LOCAL_URI holds a file URI, so only its path part names the
							// file on disk.
							File dcFile = new File(Uri.parse(filePath).getPath());
							if (dcFile.exists()) {
								this.owner.installApk(dcFile);
							}
						}
					}
					cursor.close();
				}
			}
		}
	}
}
