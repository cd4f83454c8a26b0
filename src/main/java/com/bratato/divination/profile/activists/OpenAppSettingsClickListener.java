/*
 * Click handler on the address manager screen that sets the activity's location refresh flag and
 * then opens the system app details page for this app.
 */
package com.bratato.divination.profile.activists;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class OpenAppSettingsClickListener extends SafeClickListener {

    final JZAddressMgrActivity activity;

    OpenAppSettingsClickListener(JZAddressMgrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {

        // 去设置页面前开启地址刷新开关
        activity.needLocationRefresh = true;

        // 开启应用详情设置页面
        Intent appDetailIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK launches the settings page in its own task.
        appDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The data URI is package:<this app's package name>, which picks whose details page opens.
        appDetailIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            // If starting the page throws, the exception is printed and the click does nothing
            // more, but the refresh flag stays set.
            activity.startActivity(appDetailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
