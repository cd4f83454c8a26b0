/*
 * Handles the server reply to an account bind request: success reports an analytics event and
 * shows the server's message box, whose confirm button refreshes the user info, while failure
 * hands the error to the controller's view. The owning controller and the bound account string are
 * fixed at construction.
 */
package com.bratato.divination.account;

import android.text.TextUtils;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;

class BindSuccessCallback extends JsonCallback<JZMsgBoxEntity> {
    @Override
    protected void onSuccess(JZMsgBoxEntity data, int code) {
        // An empty bindAccount (null or "") is reported as a WeChat bind, and any other value as a
        // phone bind.
        if (TextUtils.isEmpty(bindAccount)) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(owner.view.getActivity(), "click_account_info", "wechat_success");
        } else {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(owner.view.getActivity(), "click_account_info", "phone_success");
        }
        DialogHelper.showMessageBox(owner.view.getActivity(), data, new DialogHelper.DialogButton("确定", new RefreshUserInfoClickListener(this)));
    }

    @Override
    protected void onFailure(int id, Object data) {
        owner.view.handleMessage(id, data);
    }

    BindSuccessCallback(AccountController accountController, String bindAccount) {
        super();
        this.owner = accountController;
        this.bindAccount = bindAccount;
    }

    final AccountController owner;
    final String bindAccount;
}
