/*
 * Closes JZGoogleLoginActivity when clicked; it is attached to the button of that activity's
 * login-failed message box.
 */
package com.bratato.divination.unchina.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class GoogleLoginCloseListener extends SafeClickListener {

    final JZGoogleLoginActivity activity;

    GoogleLoginCloseListener(JZGoogleLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.finish();
    }
}
