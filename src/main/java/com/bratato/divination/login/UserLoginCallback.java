/*
 * Handles the Google login response: both outcomes write a debug log line, success dismisses
 * loading and hands the code and user to the view, and failure passes code and payload straight to
 * handleMessage.
 */
package com.bratato.divination.login;

import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.model.JZUserEntity;

class UserLoginCallback extends JsonCallback<JZUserEntity> {

    final LoginPresenter presenter;

    UserLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(JZUserEntity jzUserEntity, int code) {
        Logger.logDebug("登录成功");
        presenter.view.dismissLoading();
        presenter.view.updateUI(code, jzUserEntity);
    }

    @Override
    protected void onFailure(int code, Object data) {
        Logger.logDebug("登录失败");
        presenter.view.handleMessage(code, data);
    }

}
