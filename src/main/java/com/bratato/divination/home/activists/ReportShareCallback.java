/*
 * Handles the server reply to a request for share data on the report screen. On success it hides
 * the loading indicator, adds a "&from=divination" suffix to a non-empty share url and passes the
 * entity to the caller's callback. On failure the status and raw result go to the activity's
 * handleMessage.
 */
package com.bratato.divination.home.activists;

import android.text.TextUtils;

import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.home.model.JZDivinationShareEntity;

class ReportShareCallback extends JsonCallback<JZDivinationShareEntity> {

    /**
     * The screen that shows the loading state and handles errors for this request.
     */
    final JZDivinationReportActivity activity;
    /**
     * Receives the share entity, but only when the server returns a non-null one.
     */
    final Callback callback;

    ReportShareCallback(final JZDivinationReportActivity activity,
                        final Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void onSuccess(final JZDivinationShareEntity object, final int statusCode) {
        // Runs before the null checks, so the loading indicator is hidden even when the reply
        // holds no entity.
        activity.dismissLoading();
        if (null != object && !TextUtils.isEmpty(object.url))
            object.url += "&from=divination";
        // With a null entity the callback is never called, so the caller hears nothing back in
        // that case.
        if (null != object)
            callback.accept(object);
    }

    @Override
    protected void onFailure(final int statusCode, final Object rst) {
        // Unlike onSuccess, this path does not call dismissLoading itself.
        activity.handleMessage(statusCode, rst);
    }
}
