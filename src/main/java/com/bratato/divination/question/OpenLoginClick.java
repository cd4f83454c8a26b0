/*
 * Dialog-button click handler that opens the login route through the Router. ReportCallback
 * attaches it to the message box for failure code -3.
 */
package com.bratato.divination.question;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.router.RouterPaths;

class OpenLoginClick extends SafeClickListener {

    final ReportCallback owner;

    OpenLoginClick(ReportCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        Router.navigate(RouterPaths.loginPath);
    }
}
