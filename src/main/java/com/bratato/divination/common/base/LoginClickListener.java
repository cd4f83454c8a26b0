/*
 * Message-box button handler for BaseActivity that opens the login page through the Router's login
 * path. Repeat taps within one second are dropped by SafeClickListener.
 */
package com.bratato.divination.common.base;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.router.RouterPaths;

class LoginClickListener extends SafeClickListener {

    final BaseActivity activity;

    LoginClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        Router.navigate(RouterPaths.loginPath);
    }
}
