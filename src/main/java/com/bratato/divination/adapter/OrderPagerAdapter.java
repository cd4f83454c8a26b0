/*
 * Supplies ViewPager2 with one OrderListFragment per order group, passing the group at that page
 * position to the fragment's factory method. The page count is the number of groups, or zero when
 * the list is null, so createFragment is only asked for positions that exist.
 */
package com.bratato.divination.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bratato.divination.list.model.OrderEntity;
import com.bratato.divination.order.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderPagerAdapter extends FragmentStateAdapter {

    private final List<ArrayList<OrderEntity>> orderGroups;

    public OrderPagerAdapter(FragmentActivity fm, List<ArrayList<OrderEntity>> orderGroups) {
        super(fm);
        this.orderGroups = orderGroups;
    }

    @Override
    public Fragment createFragment(int position) {
        return OrderListFragment.newInstance(orderGroups.get(position));
    }

    @Override
    public int getItemCount() {
        return orderGroups != null ? orderGroups.size() : 0;
    }
}
