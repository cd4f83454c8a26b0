/*
 * Defines the result hooks for a request: headers and failure default to no-ops, and only
 * onSuccess must be implemented.
 */
package com.bratato.divination.common.net;

import java.util.Map;

public abstract class ResponseCallback<T> {

    protected void onHeaders(Map<String, Object> headers) {
        // user implement
    }

    protected abstract void onSuccess(T response, int code);

    protected void onFailure(int code, Object response) {
        // user implement
    }
}
