/*
 * Queues a file download with the system DownloadManager and returns its id at once, without
 * waiting for the transfer. The file goes into the public Downloads folder under the given name,
 * which is also the notification title. The notification stays visible after the download
 * completes.
 */
package com.dorrivan.integrate.network;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 用系统的DownloadManager下载游戏更新
 */
public class DownloadUtil {

    public long download(Activity context, String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
