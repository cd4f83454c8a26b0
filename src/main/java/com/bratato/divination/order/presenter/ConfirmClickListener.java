package com.bratato.divination.order.presenter;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

/**
 * Confirm button of the delete result box. Clicking it requests the report list again.
 */
class ConfirmClickListener extends SafeClickListener {
    final DeleteReportCallback deleteCallback;

    ConfirmClickListener(DeleteReportCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void onSafeClick(View v) {
        deleteCallback.presenter.loadReports();
    }
}
