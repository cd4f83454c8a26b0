/*
 * Handles the reply to a feedback submission. On success it shows the returned message box with a
 * button that closes the activity. For code -1 it shows a rewritten box and leaves the activity
 * open.
 */
package com.bratato.divination.account;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.net.callback.JsonCallback;

class FeedbackCallback extends JsonCallback<JZMsgBoxEntity> {
    final FeedbackController controller;

    FeedbackCallback(FeedbackController feedbackController) {
        controller = feedbackController;
    }

    @Override
    protected void onSuccess(JZMsgBoxEntity msgBoxEntity, int code) {
        controller.view.dismissLoading();
        DialogHelper.showMessageBox(controller.view.getActivity(), msgBoxEntity, new DialogHelper.DialogButton("确定",
                new CloseActivityListener(this)));

    }

    @Override
    protected void onFailure(int code, Object data) {
        // For code -1, a message-box payload gets replacement text and a button with no listener;
        // other payload types show nothing. Every other code goes to handleMessage.
        if (code == -1) {
            controller.view.dismissLoading();
            if (data instanceof JZMsgBoxEntity) {
                JZMsgBoxEntity msgBoxEntity = (JZMsgBoxEntity) data;
                msgBoxEntity.text = "你可以畅所欲言。";
                DialogHelper.showMessageBox(controller.view.getActivity(), msgBoxEntity, new DialogHelper.DialogButton("那我就不客气了！", null));
            }

        } else {
            controller.view.handleMessage(code, data);
        }
    }
}
