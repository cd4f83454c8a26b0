/*
 * Click listener that closes the given RechargeActivity, with the click delivered through
 * SafeClickListener's onSafeClick.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class FinishClickListener extends SafeClickListener {
  final RechargeActivity activity;

  FinishClickListener(RechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSafeClick(View v) {
    activity.finish();
  }
}
