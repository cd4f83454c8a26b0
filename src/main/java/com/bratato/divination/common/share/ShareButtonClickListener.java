/*
 * Handles a click on a share-sheet button: it dismisses the dialog first, then runs that button's
 * own listener with the clicked view. Because dismissal comes first, the sheet is already closed
 * when the action opens another screen.
 */
package com.bratato.divination.common.share;

import android.app.Dialog;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class ShareButtonClickListener extends SafeClickListener {

    final ShareHelper owner;
    final Dialog dialog;
    final ShareHelper.ShareButton button;

    ShareButtonClickListener(ShareHelper owner, Dialog dialog, ShareHelper.ShareButton button) {
        this.owner = owner;
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onSafeClick(View view) {
        dialog.dismiss();
        button.listener.onSafeClick(view);
    }
}
