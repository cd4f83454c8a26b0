/*
 * Acts on the storage permission result for one APK download. On grant it builds a DownloadManager
 * request into the app's external Downloads folder, removes any old file of the same name, and
 * enqueues it. It then writes the manager and id back into the downloader and registers the
 * completion receiver. On denial it opens the app's settings page instead.
 */
package com.bratato.divination.common.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.bratato.divination.common.permission.PermissionCallback;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.ThreadUtils;

import java.io.File;

class DownloadPermissionCallback implements PermissionCallback {
    final ApkDownloader downloader;
    final String url;
    final String fileName;
    
    DownloadPermissionCallback(ApkDownloader downloader, String url, String fileName) {
        this.downloader = downloader;
        this.url = url;
        this.fileName = fileName;
    }
    
    @Override
    public void onGranted() {
        try {
            DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
            // The destination is the app-specific external Downloads folder, the same path that
            // targetFile below points to.
            req.setDestinationInExternalFilesDir(downloader.host.getActivity(), Environment.DIRECTORY_DOWNLOADS, fileName);
            
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  //下载中及完成后显示通知
            // Allows both Wi-Fi and mobile networks, and the metered and roaming flags below do
            // the same, so the download is not held back waiting for Wi-Fi.
            req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            if (!TextUtils.isEmpty(downloader.title)) {
                req.setTitle(downloader.title);
            }
            if (!TextUtils.isEmpty(downloader.description)) {
                req.setDescription(downloader.description);
            }
            req.setMimeType("application/vnd.android.package-archive");
            
            req.setAllowedOverMetered(true);
            req.setAllowedOverRoaming(true);
            // get download service and enqueue file
            downloader.downloadManager = (DownloadManager) downloader.host.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            // 删除已经下载到文件
            File targetFile = new File(downloader.host.getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            // Deletes an earlier file with this name so the target path is free before the new
            // download is enqueued. The delete result is only logged.
            if (targetFile.exists()) {
                Logger.logDebug("删除文件： " + targetFile.delete() + "\t" + fileName);
            }
            
            // This id is what checkDownloadStatus filters the query on, so it must be stored
            // before the receiver can fire.
            downloader.downloadId = downloader.downloadManager.enqueue(req);
            Logger.logDebug("downloadID ： " + downloader.downloadId);
            
            // Registered only after enqueue. The flag lets unregisterReceiver know there is
            // something to remove.
            downloader.host.getActivity().registerReceiver(downloader.completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            downloader.receiverRegistered = true;
            
            // A Toast must be shown on the main thread, so from any other thread it is posted
            // there.
            if (ThreadUtils.isMainThread()) {
                Toast.makeText(downloader.host.getActivity(), "正在下载中...请稍候。", Toast.LENGTH_SHORT).show();
            } else {
                ThreadUtils.runOnMainThread(() -> {
                    Toast.makeText(downloader.host.getActivity(), "正在下载中...请稍候。", Toast.LENGTH_SHORT).show();
                });
            }
        } catch (Exception e) {
            // Any failure while building or enqueuing is only printed. In that case the receiver
            // may not be registered and the flag stays false.
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDenied() {
        // Opens this app's details page in system settings so the user can grant the permission by
        // hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", downloader.host.getActivity().getPackageName(), null));
        try {
            downloader.host.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onShowRationale() {
    }
}
