/*
 * Handles the select-address button of the address prompt. The dialog is dismissed first, and the
 * click is then passed to the caller's listener.
 */
package com.bratato.divination.account;

import android.app.Dialog;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class DialogConfirmListener implements View.OnClickListener {
    final AddressController owner;
    final Dialog dialog;
    final SafeClickListener listener;

    DialogConfirmListener(AddressController controller, Dialog dialogInstance, SafeClickListener safeClickListener) {
        owner = controller;
        dialog = dialogInstance;
        listener = safeClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // A null listener makes this click a plain dismiss.
        if (listener != null) {
            listener.onClick(view);
        }
    }

}
