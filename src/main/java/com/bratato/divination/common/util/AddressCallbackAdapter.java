/*
 * Adapts a JsonCallback for JZAddressEntity to a plain Callback. A success passes the parsed
 * entity on, and any failure passes null instead, so the callback must accept null.
 */
package com.bratato.divination.common.util;

import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.net.callback.JsonCallback;

final class AddressCallbackAdapter extends JsonCallback<JZAddressEntity> {
    final Callback callback;

    AddressCallbackAdapter(Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    protected void onSuccess(JZAddressEntity response, int code) {
        callback.accept(response);
    }

    @Override
    protected void onFailure(int errorCode, Object response) {
        callback.accept(null);
    }
}
