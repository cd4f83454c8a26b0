/*
 * Each accepted click passes the activity of the permission callback it holds to StorageUtils to
 * open the picker.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.util.StorageUtils;

class OpenImagePickerClickListener extends SafeClickListener {
  /**
   * The owner is used only to reach its activity field at click time.
   */
  final UserInfoPermissionCallback owner;

  OpenImagePickerClickListener(UserInfoPermissionCallback owner) {
    this.owner = owner;
  }

  /**
   * Opens the image picker for the owner's activity.
   */
  @Override
  public void onSafeClick(View v) {
    StorageUtils.openImagePicker(owner.activity);
  }
}
