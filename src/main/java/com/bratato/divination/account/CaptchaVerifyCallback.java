/*
 * Handles the captcha verify response for AccountController. On success it dismisses loading and
 * passes the code and message box to the view's updateUI. A failure with id -1 dismisses loading
 * and shows the message box with fixed text and one button that has no action. Any other id goes
 * unchanged to the view's handleMessage.
 */
package com.bratato.divination.account;

import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.net.callback.JsonCallback;

class CaptchaVerifyCallback extends JsonCallback<JZMsgBoxEntity> {
    @Override
    protected void onSuccess(JZMsgBoxEntity data, int code) {
        owner.view.dismissLoading();
        owner.view.updateUI(code, data);
    }

    @Override
    protected void onFailure(int id, Object data) {
        switch (id) {
            case -1:
                owner.view.dismissLoading();
                // When id -1 carries no message box, loading is dismissed but nothing is shown.
                if (data instanceof JZMsgBoxEntity) {
                    ((JZMsgBoxEntity) data).text = "劳逸结合最好了。";
                    DialogHelper.showMessageBox(owner.view.getActivity(), ((JZMsgBoxEntity) data), new DialogHelper.DialogButton("嗯！", null));
                }
                break;
            default:
                owner.view.handleMessage(id, data);
                break;
        }
    }

    CaptchaVerifyCallback(AccountController accountController) {
        super();
        this.owner = accountController;
    }

    final AccountController owner;
}
