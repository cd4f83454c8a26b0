package com.bratato.divination.order.presenter;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

/**
 * Confirm button of the complaint result box. Clicking it requests the reason list.
 */
class ConfirmClickListener extends SafeClickListener {
    final ComplaintCallback complaintCallback;

    ConfirmClickListener(ComplaintCallback complaintCallback) {
        this.complaintCallback = complaintCallback;
    }

    @Override
    public void onSafeClick(View v) {
        complaintCallback.presenter.loadReasons();
    }
}
