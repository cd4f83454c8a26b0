/*
 * Carries a WeChat share result back to the caller as a success message, using a string resource
 * read through the owner helper's activity.
 */
package com.bratato.divination.common.share;

import com.bratato.divination.common.StringResources;
import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.wxapi.WxAuthCallback;

class ShareSuccessCallback extends WxAuthCallback {

    final ShareHelper owner;
    final Callback callback;

    ShareSuccessCallback(ShareHelper owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The message is read from the owner's activity, so that activity must still be usable when
     * WeChat answers.
     */
    @Override
    public void onShareResult(int errCode) {
        callback.accept(new JZMsgBoxEntity(owner.activity.getString(StringResources.sharing_success), "face_1"));
    }
}
