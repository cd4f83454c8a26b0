/*
 * Handles the current-address button of the address prompt. It dismisses the dialog first, then
 * forwards the same click to the caller's listener when one was supplied.
 */
package com.bratato.divination.account;

import android.app.Dialog;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class DialogCancelListener implements View.OnClickListener {
    final AddressController owner;
    final Dialog dialog;
    final SafeClickListener listener;

    DialogCancelListener(AddressController controller, Dialog dialogInstance, SafeClickListener safeClickListener) {
        owner = controller;
        dialog = dialogInstance;
        listener = safeClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (listener != null) {
            // The listener runs after the prompt is already closed.
            listener.onClick(view);
        }
    }

}
