package com.bratato.divination.wxapi;

/**
 * Receives the outcome of a WxAuthManager request: login answers through onAuthSuccess, onError or
 * onCancel, a share through onShareResult. Subclasses override the ones they need.
 */
public abstract class WxAuthCallback {

    public void onAuthSuccess(int type, String code) {
    }

    public void onError(int code) {
    }

    public void onCancel(int code) {
    }

    public void onShareResult(int errCode) {
    }
}
