/*
 * Agree action of the protocol dialog: it dismisses the dialog first, then forwards the same view
 * to the optional next listener, so a null next listener only closes the dialog.
 */
package com.bratato.divination.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

final class AgreeClick extends SafeClickListener {

    final Dialog dialog;
    final SafeClickListener nextListener;

    AgreeClick(Dialog dialog, SafeClickListener nextListener) {
        this.dialog = dialog;
        this.nextListener = nextListener;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();

        if (nextListener != null) {
            nextListener.onSafeClick(v);
        }
    }
}
