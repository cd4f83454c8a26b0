/*
 * Parses the two balance responses into order lists. The result always has exactly two entries.
 * Index 0 comes from the first (listUrl) response and index 1 from the second (balanceListUrl).
 * onResult hands the pair to the view's updateUI with type 0 and the request code.
 */
package com.bratato.divination.order.presenter;

import android.text.TextUtils;

import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.list.model.OrderEntity;

import java.util.ArrayList;
import java.util.List;

class OrderParseTask extends ThreadUtils.Task<List<ArrayList<OrderEntity>>> {
    final OrderFetchCallback parent;
    final String secondJson;
    final int requestCode;

    OrderParseTask(OrderFetchCallback parent, String secondJson, int requestCode) {
        this.parent = parent;
        this.secondJson = secondJson;
        this.requestCode = requestCode;
    }

    @Override
    protected List<ArrayList<OrderEntity>> compute() {
        List<ArrayList<OrderEntity>> orders = new ArrayList<>();
        // TextUtils.isEmpty is true for both null and "". A missing response therefore still fills
        // its slot with an empty list, which keeps the slot order fixed. For example, if firstJson
        // is "" and secondJson holds a parsed list, the result is [[], parsed].
        if (!TextUtils.isEmpty(parent.firstJson)) {
            orders.add(
                    (ArrayList<OrderEntity>) JsonUtils.parseList(parent.firstJson, OrderEntity.class)
            );
        } else {
            orders.add(new ArrayList<>());
        }
        if (!TextUtils.isEmpty(secondJson)) {
            orders.add(
                    (ArrayList<OrderEntity>) JsonUtils.parseList(secondJson, OrderEntity.class)
            );
        } else {
            orders.add(new ArrayList<>());
        }
        return orders;
    }

    @Override
    protected void onResult(List<ArrayList<OrderEntity>> result) {
        parent.presenter.view.updateUI(0, requestCode, result);
    }
}
