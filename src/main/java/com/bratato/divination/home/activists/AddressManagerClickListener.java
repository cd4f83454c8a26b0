/*
 * Opens the address manager route when clicked; LocationPromptTask attaches it to the confirm
 * button of its prompt, so the user can pick a location by hand.
 */
package com.bratato.divination.home.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.router.Router;

class AddressManagerClickListener extends SafeClickListener {

    final LocationPromptTask task;

    AddressManagerClickListener(LocationPromptTask task) {
        this.task = task;
    }

    @Override
    public void onSafeClick(View v) {
        Router.navigate("/profile/addressManager");
    }
}
