/*
 * Copies one order's order_id to the system clipboard as plain text when its copy button is
 * clicked, then shows a message box with the copy-success string. OrderListAdapter creates one
 * instance per bind, so the order held here is the row's order at bind time. The adapter supplies
 * the context for both the clipboard service and the dialog.
 */
package com.bratato.divination.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.list.model.OrderEntity;
import com.bratato.divination.resources2.StringResources;

class CopyOrderClickListener extends SafeClickListener {

    final OrderListAdapter adapter;
    final OrderEntity order;

    CopyOrderClickListener(OrderListAdapter adapter, OrderEntity order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onSafeClick(View view) {

        ClipboardManager clipboard = (ClipboardManager)adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建剪贴内容
        ClipData mClip =
                ClipData.newPlainText(null,order.order_id);
        //通过ClipboardManager将剪切内容复制到系统剪切板上
        clipboard.setPrimaryClip(mClip);
        JZMsgBoxEntity msgBox = new JZMsgBoxEntity(
                adapter.context.getString(StringResources.copy_success), "face_3");
        DialogHelper.showMessageBox(adapter.context, msgBox);
    }
}
