/*
 * Each accepted click asks the bind-success callback's owner to fetch user info again.
 */
package com.bratato.divination.account;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class RefreshUserInfoClickListener extends SafeClickListener {
    @Override
    public void onSafeClick(View v) {
        owner.owner.fetchUserInfo();
    }

    RefreshUserInfoClickListener(BindSuccessCallback bindSuccessCallback) {
        super();
        this.owner = bindSuccessCallback;
    }

    final BindSuccessCallback owner;
}
