/*
 * Chrome callbacks for JZWebActivity that drive the loading indicator from page progress, deny
 * geolocation and route new-window requests into the existing view.
 */
package com.bratato.divination.common;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        // The requesting view itself is handed back as the new window, so popup content loads in
        // place of the current page.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(view);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The origin is denied and the choice is not retained, so the prompt can come back on
        // later requests.
        callback.invoke(origin, false, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Any progress below 100 shows the loading indicator again, so each progress step calls
        // showLoading until the page reaches 100.
        if (newProgress == 100) {
            activity.dismissLoading();
        } else {
            activity.showLoading();
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    WebProgressClient(JZWebActivity jzWebActivity) {
        super();
        this.activity = jzWebActivity;
    }

    final JZWebActivity activity;
}
