/*
 * Click handler that only dismisses the dialog it was built with; the photo picker uses it for
 * cancel.
 */
package com.bratato.divination.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

final class CancelClick extends SafeClickListener {

    final Dialog dialog;

    CancelClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
    }
}
