/*
 * Looks up one order by id away from the caller's thread: doInBackground runs the DAO query and
 * its return value reaches onPostExecute, which forwards it to the callback.
 */
package com.bratato.googlepay.database.a;

import com.bratato.googlepay.database.entity.OrderInfoEntity;
import com.bratato.sdk.common.callback.Callback;
import com.bratato.sdk.common.thread.ThreadManager;

class QueryOrderTask extends ThreadManager.AsyncTask<OrderInfoEntity> {

    final OrderRepository repository;
    final String orderId;
    final Callback<OrderInfoEntity> callback;

    QueryOrderTask(OrderRepository repository, String orderId, Callback<OrderInfoEntity> listener) {
        this.repository = repository;
        this.orderId = orderId;
        this.callback = listener;
    }

    @Override
    protected OrderInfoEntity doInBackground() {
        return repository.dao.findByOrderId(orderId);
    }

    @Override
    protected void onPostExecute(OrderInfoEntity o) {
        // Gets null when no row matches, so the callback has to handle a missing order.
        callback.accept(o);
    }
}
