/*
 * Fetches a file through the system DownloadManager into the public Downloads folder and opens it
 * with the package-archive MIME type. download reuses an existing file of the same name, skips the
 * request while the previous one is still pending, running or paused, and otherwise enqueues a new
 * request and records its id. register must be called for completion broadcasts to reach
 * installApk, and unregister releases the receiver.
 */
package com.alnora.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.alnora.ui.DeviceUtils;

import java.io.File;

public final class FileDownloader {

	private Context context;
	private String packageName;

	public FileDownloader(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
		this.receiver = new DownloadCompleteReceiver(this);
	}

	private DownloadCompleteReceiver receiver;
	DownloadManager downloadManager;

	/**
	 * Any failure to start the viewer, such as no matching activity, sends the user to the market
	 * page for packageName instead.
	 */
	final void installApk(File apkFile) {
		try {
			Intent install = new Intent();
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.setAction(android.content.Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			this.context.startActivity(install);
			// deleteOnExit marks the file for deletion when the VM exits normally.
			apkFile.deleteOnExit();
		} catch (Throwable ex) {
			DeviceUtils.openMarketPage(this.context, this.packageName);
		}
	}

	private boolean registered = false;

	/**
	 * The flag keeps register and unregister paired, so unregister never unregisters a receiver
	 * that was not registered.
	 */
	public final void register() {
		if (!this.registered) {
			this.registered = true;
			IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			this.context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * Id of the last enqueued request; DownloadCompleteReceiver compares against it, and download
	 * queries it to avoid starting a duplicate.
	 */
	long downloadId = -12306;
	
	public final void download(String downloadUrl, String platform, String displayName, String description) {
		String filename = "_temp@" + platform + "@" + downloadUrl.hashCode();
		int len = downloadUrl.length();
		if (downloadUrl.substring(len - 5, len).contains(".")) {
			filename = downloadUrl.substring(downloadUrl
					.lastIndexOf(File.separator) + 1);
		}

		String path = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
		if (!path.endsWith(File.separator)) {
			path += File.separator;
		}

		path += filename;
		File dcFile = new File(path);
		if (dcFile.exists()) {
			// A file already present under this name is opened at once instead of being downloaded
			// again.
			installApk(dcFile);
			return;
		}

		this.downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);
		Cursor cursor = downloadManager.query(query);
		// Only a download still pending, running or paused blocks a new one.
		if (cursor != null && cursor.moveToNext() && (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
				& (DownloadManager.STATUS_SUCCESSFUL | DownloadManager.STATUS_FAILED)) == 0) {
			cursor.close();
			return;
		} else {
			if (cursor != null) {
				cursor.close();
			}
		}

		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(downloadUrl));

		request.setTitle(displayName);
		request.setDescription(description);
		request.setVisibleInDownloadsUi(true);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);

		request.setDestinationInExternalPublicDir(
				Environment.DIRECTORY_DOWNLOADS, filename);

		downloadId = downloadManager.enqueue(request);
	}

	public final void unregister() {
		if (this.registered) {
			this.registered = false;
			this.context.unregisterReceiver(receiver);
		}
	}
}
