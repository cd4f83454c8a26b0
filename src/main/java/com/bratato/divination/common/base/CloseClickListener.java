/*
 * Back-area click handler that finishes the given BaseTitleActivity. Repeat taps within one second
 * are dropped by SafeClickListener.
 */
package com.bratato.divination.common.base;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class CloseClickListener extends SafeClickListener {

    final BaseTitleActivity activity;

    CloseClickListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.finish();
    }
}
