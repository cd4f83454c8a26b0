/*
 * Gallery action of the photo picker: dismisses the sheet before forwarding the view to the next
 * listener, so the listener runs after the sheet is closed; a null listener just closes it.
 */
package com.bratato.divination.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

final class PickPhotoClick extends SafeClickListener {

    final Dialog dialog;
    final SafeClickListener nextListener;

    PickPhotoClick(Dialog dialog, SafeClickListener nextListener) {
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
