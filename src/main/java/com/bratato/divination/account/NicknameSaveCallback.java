/*
 * Handles the reply to a nickname change: success writes the requested nickname into the locally
 * stored user info and notifies the view with update id 1110, and failure is passed to the view.
 */
package com.bratato.divination.account;

import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.util.AppDataUtils;

class NicknameSaveCallback extends JsonCallback<JZMsgBoxEntity> {
    @Override
    protected void onSuccess(JZMsgBoxEntity data, int code) {
        owner.view.dismissLoading();
        JZUserEntity userInfo = AppDataUtils.getUserInfo(owner.view.getActivity());
        // The nickname comes from the constructor, not from the server reply. When no user info is
        // stored, saveUserInfo is still called, with null.
        if (userInfo != null) {
            userInfo.nickname = nickname;
        }
        AppDataUtils.saveUserInfo(userInfo);
        // notify the view that the nickname has been saved
        owner.view.updateUI(1110, code, data);
    }

    @Override
    protected void onFailure(int id, Object data) {
        owner.view.handleMessage(id, data);
    }

    NicknameSaveCallback(AccountController accountController, String nickname) {
        super();
        this.owner = accountController;
        this.nickname = nickname;
    }

    final AccountController owner;
    final String nickname;
}
