/*
 * Shows a list of orders handed in through the fragment's arguments, or an empty-state layout when
 * there are none. newInstance stores the list in the argument bundle under "data", and initData
 * reads it back from there. initData uses the two views that initViews looks up, so initViews must
 * run before it.
 */
package com.bratato.divination.order.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratato.divination.common.base.BaseFragment;
import com.bratato.divination.list.model.OrderEntity;
import com.bratato.divination.resources2.LayoutIds;
import com.bratato.divination.resources2.ViewIds;
import com.bratato.divination.adapter.OrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LinearLayout emptyView;

    /**
     * The list goes under the key "data", the same key initData reads. A null list is stored as
     * null, and the fragment then shows the empty state.
     */
    public static Fragment newInstance(ArrayList<OrderEntity> orders) {
        Fragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", orders);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View contentView) {
        recyclerView = contentView.findViewById(ViewIds.recy_view);
        emptyView = contentView.findViewById(ViewIds.no_content_layout);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_order_list_page;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // There are three ways to reach the empty state: no arguments, a null list, or an empty
        // list. For example, newInstance(new ArrayList<>()) gives size 0, which skips the branch
        // below and shows emptyView.
        Bundle bundle = getArguments();
        if (bundle != null) {
            List<OrderEntity> data = bundle.getParcelableArrayList("data");
            if (data != null && data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // The adapter is given the same list that came from the arguments, together with
                // the activity from BaseFragment.
                recyclerView.setAdapter(new OrderListAdapter(activity, data));

                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                // Returning here keeps the empty-state lines below from undoing the visibility
                // just set.
                return;
            }
        }

        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
