/*
 * Confirm-button handler for the farewell dialog built by GoodbyeCallback: it clears the stored
 * user session, then finishes the activity reached through the callback's controller view.
 */
package com.bratato.divination.account;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.util.AppDataUtils;

class ExitClickListener extends SafeClickListener {
    @Override
    public void onSafeClick(View v) {
        AppDataUtils.clearUserSession();
        owner.owner.view.getActivity().finish();
    }

    ExitClickListener(GoodbyeCallback goodbyeCallback) {
        super();
        this.owner = goodbyeCallback;
    }

    final GoodbyeCallback owner;
}
