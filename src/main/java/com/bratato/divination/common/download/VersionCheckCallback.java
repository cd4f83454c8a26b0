package com.bratato.divination.common.download;

import com.bratato.divination.common.base.BaseView;
import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.model.JZVersionDownloadEntity;
import com.bratato.divination.common.net.callback.JsonCallback;

/**
 * Turns the version-config response into a single callback result, hiding the loading view first
 * in both outcomes.
 */
final class VersionCheckCallback extends JsonCallback<JZVersionDownloadEntity> {
    final BaseView loadingView;
    final Callback<JZVersionDownloadEntity> callback;
    
    // 构造器
    VersionCheckCallback(BaseView loadingView, Callback<JZVersionDownloadEntity> callback) {
        this.loadingView = loadingView;
        this.callback = callback;
    }
    
    @Override
    protected void onSuccess(JZVersionDownloadEntity data, int code) {
        loadingView.dismissLoading();
        callback.accept(data);
    }
    
    @Override
    protected void onFailure(int code, Object obj) {
        loadingView.dismissLoading();
        // A failure is reported as null, so callers must handle a null entity.
        callback.accept(null);
    }
}
