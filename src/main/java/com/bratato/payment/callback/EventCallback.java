/*
 * Single-method hook that receives an event type together with its string data.
 */
package com.bratato.payment.callback;

/**
 * 事件回调
 */
public interface EventCallback {
    void onEvent(String eventType, String data);
}
