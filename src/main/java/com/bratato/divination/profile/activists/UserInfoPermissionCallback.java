/*
 * Permission result handler for JZUserInfoActivity. A grant opens the photo picker dialog, whose
 * choice goes to OpenImagePickerClickListener. A denial shows a message box: its 确定 button goes to
 * EnablePermissionClickListener, and its 取消 button has no listener. A rationale request does
 * nothing.
 */
package com.bratato.divination.profile.activists;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.permission.PermissionCallback;

class UserInfoPermissionCallback implements PermissionCallback {
  final JZUserInfoActivity activity;

  UserInfoPermissionCallback(JZUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShowRationale() {
  }

  @Override
  public void onGranted() {
    DialogHelper.showPhotoPickerDialog(activity, new OpenImagePickerClickListener(this));
  }

  @Override
  public void onDenied() {
    JZMsgBoxEntity entity = new JZMsgBoxEntity("请先开启权限！", "face_0");
    DialogHelper.showMessageBox(activity, entity, new DialogHelper.DialogButton("确定", new EnablePermissionClickListener(this)),
        new DialogHelper.DialogButton("取消", null));
  }
}
