/*
 * Button handler for the dialog GoodbyeCallback shows on failure id -1; a click sends the logout
 * request again through the callback's controller.
 */
package com.bratato.divination.account;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class RetryClickListener extends SafeClickListener {
    @Override
    public void onSafeClick(View v) {
        owner.owner.logout();
    }

    RetryClickListener(GoodbyeCallback goodbyeCallback) {
        super();
        this.owner = goodbyeCallback;
    }

    final GoodbyeCallback owner;
}
