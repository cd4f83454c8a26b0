/*
 * Handles the first balance request. On success, its response string is passed to
 * presenter.loadBalanceList, which starts the second request. On failure, the error goes to the
 * view's handler.
 */
package com.bratato.divination.order.presenter;

import com.bratato.divination.common.net.callback.JsonCallback;

class BalanceCallback extends JsonCallback<String> {
    final BalancePresenter presenter;

    BalanceCallback(BalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(int errorCode, Object failureObject) {
        presenter.view.handleMessage(errorCode, failureObject);
    }

    @Override
    protected void onSuccess(String message, int requestCode) {
        presenter.loadBalanceList(message);
    }
}
