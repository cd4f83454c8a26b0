/*
 * Adapts a plain list to the wheel picker's adapter interface. An index outside the list returns
 * an empty string instead of throwing.
 */
package com.bratato.divination.address;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ListDataProvider<T> implements WheelAdapter {

    private List<T> items;

    public ListDataProvider(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        if (i < 0 || i >= items.size()) {
            return "";
        }
        return items.get(i);
    }
}
