/*
 * Downloads a file named in an intent extra into the download directory, resuming a partial file
 * with an HTTP Range request. It shows percentage progress in a notification. Afterwards it runs
 * chmod 644 on the file, posts a tappable install notification and starts the package installer.
 * onHandleIntent runs on the service's worker thread and sets the notification fields before
 * showProgress uses them.
 */
package com.iflytek.voiceads.module;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.iflytek.voiceads.config.UrlConfig;
import com.iflytek.voiceads.util.AdLogger;
import com.iflytek.voiceads.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpStatus;

/**
 * ApkDownload
 */
public class DownloadService extends IntentService
{
    /**
     * Both are set again at the start of each onHandleIntent; showProgress depends on them.
     */
    private  NotificationManager notificationManager;
    private  NotificationCompat.Builder notificationBuilder;

    public DownloadService()
    {
        super("DownloadService");


    }

    /**
     * Progress uses notification id 0, so each update replaces the one before it. The final
     * success notice reuses the same id. The maximum is 100, matching the percentage worked out by
     * the caller.
     */
    private  void showProgress(int currentProgress)
    {
        notificationBuilder
                .setContentText("download progress:" + currentProgress + "%")
                .setProgress(100, currentProgress, false);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(),
                Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(0, notificationBuilder.build());

    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        FileOutputStream fos = null;
        InputStream inputStream = null;
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        // The foreground notification uses id 1, apart from the id 0 used for progress and
        // completion.
        startForeground(1, notificationBuilder.build());
        AdLogger.info("Ad_Android_SDK","startForeground");
        String title = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        notificationBuilder.setContentTitle(title).setSmallIcon(icon);
        // If the extra is missing or malformed, new URL throws, and the catch-all below only logs
        // it.
        String fileUrl = intent.getStringExtra(UrlConfig.downloadUrlKey);

        try
        {
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();
            long contentLength = 0;
            File tempFile = null;
            long cachedSize = 0;
            File downloadDir = StorageUtils.getDownloadDir(this);
            AdLogger.debug("Ad_Android_SDK", "download dir:"+downloadDir);
            // The name is everything after the last '/', query string included:
            // ".../files/a.apk?x=1" becomes "a.apk?x=1".
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1,fileUrl.length());
            tempFile = new File(downloadDir, fileName);
            // The length of an existing file becomes the resume offset.
            if (tempFile.isFile() && tempFile.exists())
            {
                cachedSize = tempFile.length();
            }// 查询文件是否存在。
            if (cachedSize > 0)
            {
                // With 4096 bytes already on disk, this asks for "bytes=4096-".
                urlConnection.setRequestProperty("Range", "bytes="
                        + cachedSize + "-");
            }
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            urlConnection.connect();
            // A 416 reply skips reading and goes straight to the install steps. Any other status
            // continues with the download.
            if (urlConnection.getResponseCode() != HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE)//服务器没完成下载则进行
            {
                // A server that ignores the range sends the whole file, which replaces the part.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
                {
                    cachedSize = 0;
                }
                // The response length plus the bytes already held gives the full size. For
                // example, 4096 held plus 6000 sent gives 10096.
                contentLength = urlConnection.getContentLength() + cachedSize;
                inputStream = urlConnection.getInputStream();
                // The file is appended to only when resuming; otherwise it is overwritten from the
                // start.
                fos = new FileOutputStream(tempFile, cachedSize > 0);

                int readSize = 0;
                byte[] buffer = new byte[10240];
                int lastProgress = 0, progress = 0;

                while ((readSize = inputStream.read(buffer)) != -1)
                {
                    cachedSize += readSize;
                    fos.write(buffer, 0, readSize);
                    // Multiplying as long keeps large files from overflowing int. With 5048 of
                    // 10096 bytes, this gives 50.
                    progress = (int) (cachedSize * 100L / contentLength);
                    // The notification is posted only when the whole percentage changes, not after
                    // every 10 KB read.
                    if (progress != lastProgress)
                        showProgress(progress);
                    lastProgress = progress;

                }

            }else
            {
                Log.d("Ad_Android_SDK", "file has been download");
                inputStream=null;
            }
            notificationBuilder.setContentText("download success!").setProgress(0,0,false);

            //prepare for install
            ProcessBuilder builder = new ProcessBuilder(new String[] { "chmod", "644", tempFile.toString() });
            Process chmod = builder.start();
            chmod.waitFor();
            chmod.destroy();

            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(Uri.fromFile(tempFile), "application/vnd.android.package-archive");

            // A service has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 0 take this
            // intent's data.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder.setContentIntent(pendingIntent);
            Notification notification=notificationBuilder.build();
            // Assigning the field replaces any flags build() set, so only AUTO_CANCEL remains and
            // a tap dismisses the notice.
            notification.flags= Notification.FLAG_AUTO_CANCEL;


            notificationManager.notify(0, notification);
            startActivity(installIntent);
        } catch (Exception e)
        {
            // Connection, read, write and chmod failures all end here and are only logged; no
            // failure notification is posted.
            AdLogger.error("Ad_Android_SDK", "download apk file error", e);
        }finally {
            // Each stream is closed in its own try, so an error closing one does not stop the
            // other from closing.
            if (fos != null)
            {
                try
                {
                    fos.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
