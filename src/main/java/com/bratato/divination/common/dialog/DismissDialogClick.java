/*
 * Default ok action of the message box: dismisses DialogHelper.currentDialog if set, and clears
 * the field even when it was already null.
 */
package com.bratato.divination.common.dialog;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

final class DismissDialogClick extends SafeClickListener {

    @Override
    public void onSafeClick(View v) {
        if (DialogHelper.currentDialog != null) {
            DialogHelper.currentDialog.dismiss();
        }
        DialogHelper.currentDialog = null;
    }
}
