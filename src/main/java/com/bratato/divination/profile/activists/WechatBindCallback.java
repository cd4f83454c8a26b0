/*
 * Receives the outcome of a WeChat authorization started from JZUserInfoActivity. On success the
 * returned code goes to the activity's presenter as a bind request, with a null first argument and
 * "phone" as the second. An error shows the bind-failure message and a cancel shows the
 * login-failed message.
 */
package com.bratato.divination.profile.activists;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.res.StringResources;
import com.bratato.divination.wxapi.WxAuthCallback;

class WechatBindCallback extends WxAuthCallback {
    final JZUserInfoActivity activity;
    WechatBindCallback(JZUserInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAuthSuccess(int type, final String code) {
        // The type argument is not used; only the code is forwarded.
        this.activity.presenter.bindAccount(null, "phone", code);
    }

    @Override
    public void onError(final int code) {
        DialogHelper.showMessageBox(this.activity, new JZMsgBoxEntity(this.activity.getString(StringResources.bind_failure), "face_5"));
    }

    @Override
    public void onCancel(final int code) {
        DialogHelper.showMessageBox(this.activity, new JZMsgBoxEntity(this.activity.getString(StringResources.login_failed), "face_5"));
    }
}
