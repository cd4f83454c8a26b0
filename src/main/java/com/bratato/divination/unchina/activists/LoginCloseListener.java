/*
 * Finishes JZLoginActivity when clicked; the activity's finish then cancels any running countdown
 * and returns RESULT_OK.
 */
package com.bratato.divination.unchina.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class LoginCloseListener extends SafeClickListener {
    final JZLoginActivity activity;
    LoginCloseListener(JZLoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSafeClick(final View v) {
        this.activity.finish();
    }
}
