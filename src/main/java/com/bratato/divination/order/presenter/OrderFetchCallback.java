/*
 * Handles the second balance request while holding the first response. On success, it dismisses
 * loading and hands both strings and the request code to OrderParseTask through ThreadUtils. On
 * failure, the error goes to the view's handler.
 */
package com.bratato.divination.order.presenter;

import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.util.ThreadUtils;

class OrderFetchCallback extends JsonCallback<String> {
    final BalancePresenter presenter;
    final String firstJson;

    OrderFetchCallback(BalancePresenter presenter, String firstJson) {
        this.presenter = presenter;
        this.firstJson = firstJson;
    }

    @Override
    protected void onFailure(int errorCode, Object failureObject) {
        presenter.view.handleMessage(errorCode, failureObject);
    }

    @Override
    protected void onSuccess(String message, int requestCode) {
        presenter.view.dismissLoading();
        ThreadUtils.execute(new OrderParseTask(this, message, requestCode));
    }
}
