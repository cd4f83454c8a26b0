/*
 * Fetches every order in a given state for OrderRepository.queryOrdersByState. The DAO query runs
 * in doInBackground, and the list it returns goes through onPostExecute to the callback.
 */
package com.bratato.googlepay.database.a;

import com.bratato.googlepay.database.entity.OrderInfoEntity;
import com.bratato.sdk.common.callback.Callback;
import com.bratato.sdk.common.thread.ThreadManager;

import java.util.List;

class QueryOrdersTask extends ThreadManager.AsyncTask<List<OrderInfoEntity>> {

    final OrderRepository repository;
    final String state;
    final Callback<List<OrderInfoEntity>> callback;

    QueryOrdersTask(OrderRepository repository, String state, Callback<List<OrderInfoEntity>> listener) {
        this.repository = repository;
        this.state = state;
        this.callback = listener;
    }

    @Override
    protected List<OrderInfoEntity> doInBackground() {
        return repository.dao.findByState(state);
    }

    @Override
    protected void onPostExecute(List<OrderInfoEntity> o) {
        // The DAO builds a new list every time, so this is empty, never null, when nothing matches
        // or the state is null.
        callback.accept(o);
    }
}
