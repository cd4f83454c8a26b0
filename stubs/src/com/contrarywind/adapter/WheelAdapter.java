// Stand-in for contrarywind's WheelAdapter (the WheelView library isn't served): the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
