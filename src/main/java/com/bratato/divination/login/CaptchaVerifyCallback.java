/*
 * Handles the SMS captcha verification response: a success dismisses loading and passes the
 * response code and message entity to the view's updateUI.
 */
package com.bratato.divination.login;

import android.content.Context;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.model.JZMsgBoxEntity;

class CaptchaVerifyCallback extends JsonCallback<JZMsgBoxEntity> {

    final LoginPresenter presenter;

    CaptchaVerifyCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(JZMsgBoxEntity entity, int code) {
        presenter.view.dismissLoading();
        presenter.view.updateUI(code, entity);
    }

    @Override
    protected void onFailure(int code, Object data) {
        // Code -1 ends loading and, for a message entity payload, swaps its text for a fixed tip
        // shown with one button; any other code goes to handleMessage.
        if (code == -1) {
            presenter.view.dismissLoading();
            if (data instanceof JZMsgBoxEntity) {
                JZMsgBoxEntity entity = (JZMsgBoxEntity) data;
                entity.text = "劳逸结合最好了。";
                DialogHelper.showMessageBox((Context) presenter.view, entity, new DialogHelper.DialogButton("嗯！", null));
            }
        } else {
            presenter.view.handleMessage(code, data);
        }
    }
}
