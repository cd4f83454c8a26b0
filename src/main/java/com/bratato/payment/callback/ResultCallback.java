package com.bratato.payment.callback;

/**
 * A callback for onResult event
 */
public interface ResultCallback {
  // 结果回调
    void onResult(int code, String message);
}
