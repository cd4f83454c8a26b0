/*
 * Click handler that forwards a logoff click to the logoff activity's presenter by calling its
 * logout method, with no checks of its own.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class LogoffRequestClickListener extends SafeClickListener {

    final JZLogoffActivity activity;

    LogoffRequestClickListener(JZLogoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.presenter.logout();
    }
}
