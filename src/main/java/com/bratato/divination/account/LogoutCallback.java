/*
 * Handles the logoff reply. A missing message box produces a local failure notice; otherwise the
 * box goes to the view through updateUI.
 */
package com.bratato.divination.account;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.net.callback.JsonCallback;

class LogoutCallback extends JsonCallback<JZMsgBoxEntity> {
    final LogoutController controller;

    LogoutCallback(LogoutController logoutController) {
        controller = logoutController;
    }

    @Override
    protected void onSuccess(JZMsgBoxEntity msgBoxEntity, int code) {
        controller.view.dismissLoading();
        // A null entity is treated as a failure and shown locally instead of reaching updateUI.
        if (msgBoxEntity == null) {
            DialogHelper.showMessageBox(controller.view.getActivity(), new JZMsgBoxEntity("注销失败。"));
        } else {
            controller.view.updateUI(-1, msgBoxEntity);
        }
    }

    @Override
    protected void onFailure(int code, Object data) {
        controller.view.handleMessage(code, data);
    }
}
