/*
 * Downloads an APK through the system DownloadManager and hands it to the package installer once
 * it is finished. download asks for storage permission, then DownloadPermissionCallback enqueues
 * the request, stores downloadManager and downloadId here, and registers completeReceiver. That
 * receiver's onReceive calls checkDownloadStatus, which either installs the file or shows a
 * failure box. The package-private fields are the state shared with those helper classes, and the
 * owning screen should call unregisterReceiver when it is done. checkVersion is a separate static
 * entry point that fetches the remote version config.
 */
package com.bratato.divination.common.download;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bratato.divination.common.base.BaseTitleActivity;
import com.bratato.divination.common.base.BaseView;
import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.config.ServerFlags;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.model.JZVersionDownloadEntity;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;
import com.bratato.divination.common.permission.PermissionHelper;
import com.bratato.divination.common.util.Logger;

public class ApkDownloader {
    /**
     * apk 下载地址, 这里区分下，是否是国内版本
     */
    public static final String apkUrl = ServerFlags.useDomesticHost ?
            "https://download.app-host.example/apk/divination-release-sign_app.apk"
            :
            "https://download.app-host.example/apk/divination-google-app.apk";
    
    // 下载使用
    DownloadManager downloadManager;
    /**
     * One instance per downloader, so the object that is registered is the same one that
     * unregisterReceiver removes.
     */
    final BroadcastReceiver completeReceiver = new DownloadCompleteReceiver(this);
    /**
     * Set from the value enqueue returns. It picks this download out of the completion broadcasts,
     * since ACTION_DOWNLOAD_COMPLETE is sent for every download on the device.
     */
    long downloadId;
    final BaseTitleActivity host;
    /**
     * True only between registerReceiver in the permission callback and unregisterReceiver.
     */
    boolean receiverRegistered;
    
    /**
     * Written by installDownloadedApk and read by installApkAndroid7.
     */
    private Uri apkUri;
    // 标题
    final String title;
    // 描述
    final String description;
    
    public ApkDownloader(BaseTitleActivity host, String title, String description) {
        this.host = host;
        this.title = title;
        this.description = description;
    }
    
    /**
     * Queries the row for downloadId and does nothing if there is none. Paused, pending and
     * running rows are left alone, a successful row leads to installation, and a failed row logs
     * its reason column and shows a message box. The cursor is closed after the switch.
     */
    final void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        
        final Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    installDownloadedApk();
                    break;
                case DownloadManager.STATUS_FAILED:
                    //下载失败
                    String reason = c.getString(c.getColumnIndex(DownloadManager.COLUMN_REASON));
                    Logger.logDebug("下载失败: " + reason);
                    DialogHelper.showMessageBox(host.getActivity(), new JZMsgBoxEntity("下载失败。", "face_0"));
                    
                    
                    // 给一点提示
                    String message = "下载失败 " + reason;
                    if (Build.VERSION.SDK_INT >= 26) {
                        message += " 8.0+ \n";
                    } else if (Build.VERSION.SDK_INT >= 24) {
                        message += " 7.x \n";
                    } else {
                        message += " 1.x - 6.x \n";
                    }
                    break;
            }
        }
        c.close();
    }
    
    
    /**
     * 安装
     */
    private void installDownloadedApk() {
        Logger.logDebug("install");
        
        // 安装APK  // android 7.0以上需要适配
        apkUri = downloadManager.getUriForDownloadedFile(downloadId);
        // getUriForDownloadedFile yields null when the download has not completed successfully,
        // and then no installer is started.
        if (apkUri != null) {
            Logger.logDebug("install no null");
            // From API 24 the content URI needs FLAG_GRANT_READ_URI_PERMISSION so the installer
            // can read it. Older versions use a plain ACTION_VIEW intent.
            if (Build.VERSION.SDK_INT >= 24) { // 7.0 及以上
                installApkAndroid7(); //安装APP
            } else {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                host.getActivity().startActivity(install);
            }
        }
    }
    
    
    /**
     * 安装APP  android 7.0 适配
     */
    private void installApkAndroid7() {
        Logger.logDebug("7.x 安装APK");
        // Returns early if the URI has not been set by installDownloadedApk.
        if (null == apkUri) {
            return;
        }
        Intent installApk = new Intent(Intent.ACTION_VIEW);
        installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installApk.setDataAndType(apkUri, "application/vnd.android.package-archive");
        host.getActivity().startActivity(installApk);
    }
    
    /**
     * 检查版本
     *
     * @param host     loadingView
     * @param callback callback函数
     */
    public static void checkVersion(BaseView host, Callback<JZVersionDownloadEntity> callback) {
        // The loading view shown here is dismissed by VersionCheckCallback on both success and
        // failure.
        host.showLoading();
        HttpHelper.enqueueWithCallback(
                RequestFactory.createGetRequest("https://download.app-host.example/apk/config.json", null),
                new VersionCheckCallback(host, callback));
    }
    
    /**
     * 下载软件
     *
     * @param url
     * @param apkName
     */
    public void download(final String url, final String apkName) {
        // An empty URL or file name is ignored: no permission is asked and nothing is enqueued.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(apkName)) {
            return;
        }
        
        // The enqueue happens only in onGranted, so downloadManager and downloadId stay unset
        // until permission is given.
        new PermissionHelper(host)
                .requestPermissions(new DownloadPermissionCallback(this, url, apkName), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    
    
    /**
     * Can be called more than once. The flag keeps Android from throwing IllegalArgumentException
     * for a receiver that is not registered.
     */
    public void unregisterReceiver() {
        if (receiverRegistered) {
            host.getActivity().unregisterReceiver(completeReceiver);
            receiverRegistered = false;
        }
    }
    
}
