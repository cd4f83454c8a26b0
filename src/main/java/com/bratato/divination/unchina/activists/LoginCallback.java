/*
 * Receives the outcome of the WeChat authorization started by JZLoginActivity.loginWithWechat. A
 * successful authorization passes only the returned code to the presenter's loginWeapp. An error
 * and a cancel both show the same login-failed message box, and the integer codes they receive are
 * not used.
 */
package com.bratato.divination.unchina.activists;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.resources3.StringResources;
import com.bratato.divination.wxapi.WxAuthCallback;

class LoginCallback extends WxAuthCallback {
    final JZLoginActivity activity;

    LoginCallback(JZLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthSuccess(final int type, final String code) {
        this.activity.presenter.loginWeapp(code);
    }

    @Override
    public void onError(final int code) {
        DialogHelper.showMessageBox(this.activity, new JZMsgBoxEntity(this.activity.getString(StringResources.login_failed), "face_5"));
    }

    @Override
    public void onCancel(final int code) {
        DialogHelper.showMessageBox(this.activity, new JZMsgBoxEntity(this.activity.getString(StringResources.login_failed), "face_5"));
    }
}
