/*
 * Handles the reply to the logout request for an AccountController. Success hides the loading
 * indicator and shows the server message with a button that clears the session and closes the
 * screen. Response headers are forwarded to the view through setParams.
 */
package com.bratato.divination.account;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.net.callback.JsonCallback;

import java.util.Map;

class GoodbyeCallback extends JsonCallback<JZMsgBoxEntity> {
    @Override
    protected void onSuccess(JZMsgBoxEntity data, int code) {
        owner.view.dismissLoading();
        DialogHelper.showMessageBox(owner.view.getActivity(), data, new DialogHelper.DialogButton("下次见。", new ExitClickListener(this)));
    }

    @Override
    protected void onFailure(int id, Object data) {
        switch (id) {
            // A failure with id -1 that carries a JZMsgBoxEntity gets its text replaced and a
            // button that calls logout again. Every other id goes to the view's generic handler.
            case -1:
                owner.view.dismissLoading();
                if (data instanceof JZMsgBoxEntity) {
                    ((JZMsgBoxEntity) data).text = "不要离开太久了。";
                    DialogHelper.showMessageBox(owner.view.getActivity(), ((JZMsgBoxEntity) data), new DialogHelper.DialogButton("喔。", new RetryClickListener(this)));
                }
                break;
            default:
                owner.view.handleMessage(id, data);
                break;
        }
    }

    @Override
    protected void onHeaders(Map<String, Object> headers) {
        owner.view.setParams(headers);
    }

    GoodbyeCallback(AccountController accountController) {
        super();
        this.owner = accountController;
    }

    final AccountController owner;
}
