package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.util.StorageUtils;

class OpenSettingsClickListener extends SafeClickListener {
  final UserInfoPermissionCallback owner;

  OpenSettingsClickListener(UserInfoPermissionCallback owner) {
    this.owner = owner;
  }

  /**
   * Opens the image picker, not system settings, for the owner's activity.
   */
  @Override
  public void onSafeClick(View v) {
    StorageUtils.openImagePicker(owner.activity);
  }
}
