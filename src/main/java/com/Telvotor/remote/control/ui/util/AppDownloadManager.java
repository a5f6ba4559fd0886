/*
 * Wraps one DownloadManager enqueue: the request is built from url, title and description and
 * saved under the activity's app-specific files, and only its id is logged, so nothing here can
 * later query or cancel the download.
 */
package com.Telvotor.remote.control.ui.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.Telvotor.remote.control.ad.util.Logger;

/**
 * Downloads a new version of the app through Android's DownloadManager.
 */
public class AppDownloadManager {
    private Activity mActivity;

    public AppDownloadManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Enqueues url into the app's external files dir, Downloads, with a notification shown while
     * it runs and when it is done.
     */
    public void downloadApk(String url, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS, title + ".apk");
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once; the download runs in the system service even if the activity
        // finishes.
        long id = manager.enqueue(request);
        Logger.outPut("kd", "download id=" + id);
    }
}
