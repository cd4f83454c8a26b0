/*
 * Handles the mini-program login response for LoginPresenter: a success dismisses loading and
 * passes the response code and user to the view's updateUI.
 */
package com.bratato.divination.login;

import android.content.Context;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.model.JZUserEntity;

class AccountLoginCallback extends JsonCallback<JZUserEntity> {

    final LoginPresenter presenter;

    AccountLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(JZUserEntity userEntity, int code) {
        presenter.view.dismissLoading();
        presenter.view.updateUI(code, userEntity);
    }

    @Override
    protected void onFailure(int code, Object data) {
        // Code -1 ends loading here and, if the payload is a message entity, replaces its text
        // with a fixed tip and shows it with one dismiss button; other codes go to the view's
        // handleMessage.
        if (code == -1) {
            presenter.view.dismissLoading();
            if (data instanceof JZMsgBoxEntity) {
                JZMsgBoxEntity entity = (JZMsgBoxEntity) data;
                entity.text = "煲鱼汤时加入少许牛奶会变得更鲜美。";
                // The cast requires the presenter's view to be a Context.
                DialogHelper.showMessageBox((Context) presenter.view, entity, new DialogHelper.DialogButton("知道啦", null));
            }
        } else {
            presenter.view.handleMessage(code, data);
        }
    }
}
