package com.bratato.divination.address;

import java.util.List;

public class ListDataProvider<T> implements c.b.a.a_2 {

    private List<T> items;

    public ListDataProvider(List<T> items) {
        this.items = items;
    }

    @Override
    public int a() {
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
