/*
 * Dialog button handler that finishes the given JZWebActivity; it is used to close the screen when
 * no URL was supplied.
 */
package com.bratato.divination.common;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class FinishClickListener extends SafeClickListener {
    @Override
    public void onSafeClick(View v) {
        activity.finish();
    }

    FinishClickListener(JZWebActivity jzWebActivity) {
        super();
        this.activity = jzWebActivity;
    }

    final JZWebActivity activity;
}
