/*
 * Layout ids of the order-list page and its two list item layouts, each equal to its R.layout
 * field.
 */
package com.bratato.divination.resources2;

import com.bratato.divination.R;

public final class LayoutIds {
    public static final int fragment_order_list_page = R.layout.fragment_order_list_page;
    public static final int item_divination_list = R.layout.item_divination_list;
    public static final int item_order_list = R.layout.item_order_list;
}
