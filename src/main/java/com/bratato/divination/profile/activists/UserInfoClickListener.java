/*
 * Click listener that asks JZUserInfoActivity to refresh its user info when tapped, with the click
 * delivered through SafeClickListener's onSafeClick.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class UserInfoClickListener extends SafeClickListener {
  final JZUserInfoActivity activity;

  UserInfoClickListener(JZUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSafeClick(View v) {
    activity.refreshUserInfo();
  }
}
