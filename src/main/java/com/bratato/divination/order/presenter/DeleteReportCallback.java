package com.bratato.divination.order.presenter;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.net.callback.JsonCallback;

/**
 * After a delete, shows the server's message box with one confirm button that leads on to
 * reloading the report list.
 */
class DeleteReportCallback extends JsonCallback<JZMsgBoxEntity> {
    final ReportPresenter presenter;

    DeleteReportCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(JZMsgBoxEntity jzMsgBoxEntity, int requestCode) {
        // A null body shows no box, so no reload follows.
        if (jzMsgBoxEntity != null) {
            DialogHelper.showMessageBox(presenter.view.getActivity(),
                    jzMsgBoxEntity,
                    new DialogHelper.DialogButton("确定",
                            new ConfirmClickListener(this)
                    )
            );
        }

    }

    @Override
    protected void onFailure(int errorCode, Object failureObject) {
        presenter.view.handleMessage(errorCode, failureObject);
    }
}
