/*
 * Receives the user-info response for an AccountController: success hides the loading indicator
 * and passes the response code and JZUserEntity to the view's updateUI, and failures go to
 * handleMessage.
 */
package com.bratato.divination.account;

import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.net.callback.JsonCallback;

class UserInfoCallback extends JsonCallback<JZUserEntity> {
    @Override
    protected void onSuccess(JZUserEntity data, int code) {
        owner.view.dismissLoading();
        owner.view.updateUI(code, data);
    }

    @Override
    protected void onFailure(int id, Object data) {
        owner.view.handleMessage(id, data);
    }

    UserInfoCallback(AccountController accountController) {
        super();
        this.owner = accountController;
    }

    final AccountController owner;
}
