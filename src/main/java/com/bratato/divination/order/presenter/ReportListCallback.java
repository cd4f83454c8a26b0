package com.bratato.divination.order.presenter;

import com.bratato.divination.common.net.callback.JsonCallback;

/**
 * Passes the raw list response to the view as update type 1. Failures go to the view's error
 * handler.
 */
class ReportListCallback extends JsonCallback<String> {
    final ReportPresenter presenter;

    ReportListCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(int errorCode, Object failureObject) {
        presenter.view.handleMessage(errorCode, failureObject);
    }

    @Override
    protected void onSuccess(String message, int requestCode) {
        presenter.view.updateUI(1, message);
    }
}
