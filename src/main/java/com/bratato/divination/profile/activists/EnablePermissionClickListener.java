package com.bratato.divination.profile.activists;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

/**
 * Opens this app's detail page in system settings, where the denied permission can be enabled.
 */
class EnablePermissionClickListener extends SafeClickListener {

    final UserInfoPermissionCallback owner;

    EnablePermissionClickListener(UserInfoPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", owner.activity.getPackageName(), null));
        owner.activity.startActivity(intent);
    }
}
