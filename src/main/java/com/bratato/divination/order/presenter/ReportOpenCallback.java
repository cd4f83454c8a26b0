/*
 * Handles the response to the open-report request. Loading is dismissed on both success and
 * failure. On success, it routes to "/home/divinationReport" for a result, passing 273 as the
 * request code.
 */
package com.bratato.divination.order.presenter;

import android.os.Bundle;

import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.router.Router;

class ReportOpenCallback extends JsonCallback<String> {
    final ReportPresenter presenter;
    final String reportId;
    final boolean isAuthor;

    ReportOpenCallback(ReportPresenter presenter, String reportId, boolean isAuthor) {
        this.presenter = presenter;
        this.reportId = reportId;
        this.isAuthor = isAuthor;
    }

    @Override
    protected void onFailure(int errorCode, Object failureObject) {
        presenter.view.dismissLoading();
        presenter.view.handleMessage(errorCode, failureObject);
    }

    @Override
    protected void onSuccess(String message, int requestCode) {
        presenter.view.dismissLoading();
        Bundle bundle = new Bundle();
        // The bundle keys are "report_id" and "author", which differ from the request's
        // "is_author" parameter.
        bundle.putString("report_id", reportId);
        bundle.putBoolean("author", isAuthor);
        Router.navigateForResult(presenter.view.getActivity(), "/home/divinationReport", bundle, 273);
    }
}
