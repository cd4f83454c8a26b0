/*
 * Decides whether to show the manual-location prompt by counting requests in preferences: compute
 * stores an incremented count and returns true on every third call, and onResult then shows a
 * dialog whose confirm button opens the address manager.
 */
package com.bratato.divination.home.activists;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.util.PrefsStore;
import com.bratato.divination.common.util.ThreadUtils;

class LocationPromptTask extends ThreadUtils.Task<Boolean> {

    final JZDivinationHomeActivity activity;

    LocationPromptTask(JZDivinationHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean compute() {
        int count = (int) PrefsStore.getValue(activity, "REQUEST_LOCATION_COUNT", 0);
        // The test uses the count before incrementing: stored 0 gives true and saves 1, then 1 and
        // 2 give false, and 3 gives true again.
        if (count % 3 == 0) {
            PrefsStore.putValue(activity, "REQUEST_LOCATION_COUNT", count + 1);
            return true;
        } else {
            PrefsStore.putValue(activity, "REQUEST_LOCATION_COUNT", count + 1);
            return false;
        }
    }

    @Override
    protected void onResult(Boolean required) {
        if (required) {
            JZMsgBoxEntity entity = new JZMsgBoxEntity("获取位置信息失败，请手动选择地理位置。", "face_0");
            DialogHelper.showMessageBox(activity, entity, new DialogHelper.DialogButton("确定", new AddressManagerClickListener(this)), new DialogHelper.DialogButton("取消", null));
        }
    }
}
