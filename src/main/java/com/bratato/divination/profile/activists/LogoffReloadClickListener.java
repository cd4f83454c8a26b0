/*
 * Click handler that shows the logoff confirmation again by calling showLogoffConfirm on the
 * logoff activity; it holds no other state.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class LogoffReloadClickListener extends SafeClickListener {

    final JZLogoffActivity activity;

    LogoffReloadClickListener(JZLogoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.showLogoffConfirm();
    }
}
