/*
 * Handles the cancel button of the address prompt. It only dismisses the dialog and calls no
 * caller listener, unlike the other two prompt buttons.
 */
package com.bratato.divination.account;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
     final AddressController owner;
     final Dialog dialog;

    DialogDismissListener(AddressController controller, Dialog dialogInstance) {
        owner = controller;
        dialog = dialogInstance;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }


}
