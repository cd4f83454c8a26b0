/*
 * Receives WalletActivity's order list from a JSON list request and turns it into the activity's
 * adapter items. Both outcomes first dismiss the activity's loading fragment. A failure shows the
 * server's message box with a button chosen by the error code. A success rebuilds the multi-type
 * list, with the PaymentModel balance at the top.
 */
package com.bratato.divination.profile.activists;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.net.callback.JsonListCallback;
import com.bratato.divination.profile.model.HeadOneEntity;
import com.bratato.divination.profile.model.MultiViewType;
import com.bratato.divination.profile.model.OrderEntity;
import com.bratato.payment.model.PaymentModel;

import java.util.List;

class OrderListCallback extends JsonListCallback<OrderEntity> {
  final WalletActivity activity;
  final PaymentModel   model;

  OrderListCallback(WalletActivity activity, PaymentModel model) {
    this.activity = activity;
    this.model = model;
  }

  @Override
  protected void onFailure(int code, Object object) {
    activity.loadingFragment.dismiss();

    // A failure whose payload is not a message box is dismissed without any dialog.
    if (object instanceof JZMsgBoxEntity) {
      JZMsgBoxEntity entity = (JZMsgBoxEntity) object;
      // The button depends on the code: -1 gets the text 哦。 instead of 确定, and -3 gets a listener
      // that opens login. Any other code gets a 确定 button with no listener.
      DialogHelper.showMessageBox(activity,
          entity,
          new DialogHelper.DialogButton(code == -1 ? "哦。" : "确定",
              code == -3 ? new OpenLoginClickListener(this) : null));
    }
  }

  @Override
  protected void onSuccess(List<OrderEntity> entityList, int type) {
    // Rebuilds the list in a fixed order: the balance header, the HEAD_2 item, the orders, then the
    // EMPTY item if the list is null or empty.
    activity.loadingFragment.dismiss();
    activity.items.clear();

    HeadOneEntity head = new HeadOneEntity(MultiViewType.HEAD_1);
    // The balance is read from the model at the moment the list arrives.
    head.balanceCount = model.balance;
    activity.items.add(head);
    activity.items.add(new MultiViewType(MultiViewType.HEAD_2));

    if (null != entityList) {
      activity.items.addAll(entityList);

      if (entityList.size() == 0) {
        activity.items.add(new MultiViewType(MultiViewType.EMPTY));
      }
    } else {
      activity.items.add(new MultiViewType(MultiViewType.EMPTY));
    }

    // Row 0 is the balance header; it is marked changed explicitly before the rebuilt items list
    // is submitted.
    activity.adapter.notifyItemChanged(0);
    activity.adapter.submitList(activity.items);
  }
}
