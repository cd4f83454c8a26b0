/*
 * Reports how a Weibo share from the report screen ended: completion shows the success string,
 * while cancel and error both show the failure string, each in a message box with the same face.
 */
package com.bratato.divination.home.activists;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.resources.StringIds;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

class WeiboShareCallback implements WbShareCallback {

    final JZDivinationReportActivity activity;

    WeiboShareCallback(JZDivinationReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        JZMsgBoxEntity entity = new JZMsgBoxEntity(activity.getString(StringIds.sharing_failure), "face_1");
        DialogHelper.showMessageBox(activity, entity);
    }

    @Override
    public void onComplete() {
        JZMsgBoxEntity entity = new JZMsgBoxEntity(activity.getString(StringIds.sharing_success), "face_1");
        DialogHelper.showMessageBox(activity, entity);
    }

    @Override
    public void onError(UiError uiError) {
        JZMsgBoxEntity entity = new JZMsgBoxEntity(activity.getString(StringIds.sharing_failure), "face_1");
        DialogHelper.showMessageBox(activity, entity);
    }
}
