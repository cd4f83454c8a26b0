/*
 * Each accepted click shows the activity's loading indicator and then calls logout on its
 * presenter.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class LogoutRequestClickListener extends SafeClickListener {
    final JZUserInfoActivity activity;
    LogoutRequestClickListener(JZUserInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSafeClick(final View v) {
        // This listener shows the loading indicator but never dismisses it.
        this.activity.showLoading();
        // Loading is shown first, so it is visible before logout runs.
        this.activity.presenter.logout();
    }
}
