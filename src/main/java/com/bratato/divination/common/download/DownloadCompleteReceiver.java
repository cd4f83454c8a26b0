package com.bratato.divination.common.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bratato.divination.common.util.Logger;

/**
 * Listens for download-complete broadcasts and passes each one to the downloader, which checks
 * whether it was its own download.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
    final ApkDownloader downloader;
    
    DownloadCompleteReceiver(ApkDownloader downloader) {
        this.downloader = downloader;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug("执行广播completeReceiver");
        // Any exception from the status check is printed and swallowed, so it never leaves
        // onReceive.
        try {
            downloader.checkDownloadStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
