/*
 * Loads every stored address through the database's address DAO in compute, then onResult fills
 * the address manager activity's shared items list and builds its list screen. That screen gets an
 * AddressAdapter over the same list, a vertical linear layout manager and a swipe item decoration,
 * so later tasks can refill items in place and notify that adapter.
 */
package com.bratato.divination.profile.activists;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bratato.divination.address.AddressAdapter;
import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.common.widget.JZSwipeItemLayout;

import java.util.List;

class AddressLoadTask extends ThreadUtils.Task<List<JZAddressEntity>> {

    final JZAddressMgrActivity activity;

    AddressLoadTask(JZAddressMgrActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<JZAddressEntity> compute() {
        return DatabaseProvider.getInstance().addressDao().getAll();
    }

    @Override
    protected void onResult(List<JZAddressEntity> result) {
        // Appends without clearing, so items must be empty beforehand. A null result leaves
        // adapter unset, and the query and refresh tasks need it.
        if (result != null) {
            activity.items.addAll(result);
            activity.adapter = new AddressAdapter(activity, activity.items);
            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.recyclerView.setAdapter(activity.adapter);
            // Each call adds one more decoration to the RecyclerView, so this setup is meant to
            // run once per activity.
            activity.recyclerView.addItemDecoration(new JZSwipeItemLayout.SwipeItemDecoration(activity));
        }
    }
}
