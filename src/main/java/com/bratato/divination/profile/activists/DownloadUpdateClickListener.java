/*
 * Click handler that logs a download analytics event and then asks the settings screen's updater
 * to fetch the APK from ApkDownloader.apkUrl.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.download.ApkDownloader;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;

class DownloadUpdateClickListener extends SafeClickListener {

    final JZSettingActivity activity;

    DownloadUpdateClickListener(JZSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        JZServiceLoaderEx.load(ITCAgent.class).onEvent(activity, "click_inner_update", "download");
        // The file name is a fixed string, so every download is saved under the same name.
        activity.updater.download(ApkDownloader.apkUrl, "divination-release-jiaziyuan.apk");
    }
}
