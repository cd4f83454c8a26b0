/*
 * Single-method hook that hands a ready Android Context to its implementer.
 */
package com.bratato.payment.callback;

import android.content.Context;

/**
 * 上下文回调
 */
public interface ContextCallback {
    void onContextReady(Context context);
}
