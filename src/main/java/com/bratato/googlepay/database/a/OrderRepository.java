/*
 * Keeps callers off the database thread by handing every DAO call to ThreadManager. Inserts, state
 * updates and deletes go through execute with no result, so the row id and row count the DAO
 * returns are dropped. Reads are submitted as QueryOrderTask or QueryOrdersTask, which run the
 * query in doInBackground and pass the result to the caller's callback.
 */
package com.bratato.googlepay.database.a;

import com.bratato.googlepay.database.AppDatabaseHolder;
import com.bratato.googlepay.database.b.OrderInfoDao;
import com.bratato.googlepay.database.entity.OrderInfoEntity;
import com.bratato.sdk.common.callback.Callback;
import com.bratato.sdk.common.thread.ThreadManager;

import java.util.List;

public class OrderRepository {

    /**
     * Fetched once in the constructor and left package-private so both query task classes can read
     * it directly.
     */
    final OrderInfoDao dao;

    public OrderRepository() {
        dao = AppDatabaseHolder.getDatabase().orderInfoDao();
    }

    public void insertOrder(final OrderInfoEntity entity) {
        ThreadManager.execute(() -> dao.insert(entity));
    }

    public void updateOrderState(final String orderId, final String state) {
        ThreadManager.execute(() -> dao.updateState(orderId, state));
    }

    public void deleteOrder(final String orderId) {
        ThreadManager.execute(() -> dao.deleteByOrderId(orderId));
    }

    public void queryOrdersByState(final String orderState, final Callback<List<OrderInfoEntity>> listener) {
        ThreadManager.submit(new QueryOrdersTask(this, orderState, listener));
    }

    public void queryOrderById(final String orderId, final Callback<OrderInfoEntity> listener) {
        ThreadManager.submit(new QueryOrderTask(this, orderId, listener));
    }
}
