/*
 * Copies an order's identifier to the system clipboard when its copy icon is tapped, then confirms
 * with a message box built from a string resource. Both steps go through the activity held by the
 * wallet adapter.
 */
package com.bratato.divination.address;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.profile.model.OrderEntity;
import com.bratato.divination.ui.Strings;

class CopyOrderListener extends SafeClickListener {

    final WalletAdapter adapter;
    final OrderEntity order;

    CopyOrderListener(WalletAdapter adapter, OrderEntity order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onSafeClick(View v) {
        ClipboardManager cmp = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is passed a null label and carries only the order id text, replacing the
        // clipboard's current content.
        cmp.setPrimaryClip(ClipData.newPlainText(null, order.order_id));
        JZMsgBoxEntity messageBox = new JZMsgBoxEntity(adapter.activity.getString(Strings.copy_success), "face_3");
        DialogHelper.showMessageBox(adapter.activity, messageBox);
    }
}
