/*
 * Click handler that retries on the address manager screen by calling pickAddress; it keeps no
 * state of its own.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class ReloadClickListener extends SafeClickListener {

    final JZAddressMgrActivity activity;

    ReloadClickListener(JZAddressMgrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.pickAddress();
    }
}
