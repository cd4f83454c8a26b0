/*
 * Completes the report request that requestReport starts. It cancels the controller's loading
 * dialog on either outcome, passes the code and report to the caller on success, and on failure
 * shows the server's message box.
 */
package com.bratato.divination.question;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.home.model.JZDivinationReportEntity;
import com.bratato.sdk.common.callback.PairCallback;

class ReportCallback extends JsonCallback<JZDivinationReportEntity> {

    final QuestionController controller;
    final PairCallback callback;

    ReportCallback(QuestionController controller, PairCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    protected void onSuccess(JZDivinationReportEntity report, int code) {
        controller.loadingDialog.cancel();
        callback.accept(code, report);
    }

    @Override
    protected void onFailure(int code, Object msgBox) {
        controller.loadingDialog.cancel();
        if (msgBox instanceof JZMsgBoxEntity) {
            JZMsgBoxEntity msgBoxEntity = (JZMsgBoxEntity) msgBox;
            // Code -1 changes the button label, and only -3 attaches OpenLoginClick. A failure
            // whose payload isn't a JZMsgBoxEntity shows nothing, and onFailure never calls the
            // caller's callback.
            DialogHelper.showMessageBox(controller.context, msgBoxEntity, new DialogHelper.DialogButton(code == -1 ? "哦。" : "确定", code == -3 ? new OpenLoginClick(this) : null));
        }
    }
}
