/*
 * Handles the init response for InitManager: a non-null result replaces InitManager.cachedInit and
 * is passed to the waiting callback, while a null result changes nothing and calls nothing.
 */
package com.bratato.divination.common.config;

import com.bratato.divination.common.callback.InitCallback;
import com.bratato.divination.common.model.JZInitEntity;
import com.bratato.divination.common.net.callback.JsonCallback;

final class InitResponseHandler extends JsonCallback<JZInitEntity> {

    final InitCallback callback;

    InitResponseHandler(InitCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onSuccess(JZInitEntity data, int code) {
        if (data != null) {
            // Keeps the android_version of the previous cache over the one just received.
            if (InitManager.cachedInit != null)
                data.android_version = InitManager.cachedInit.android_version;
            InitManager.cachedInit = data;

            callback.onInit(InitManager.cachedInit);
        }
    }
}
