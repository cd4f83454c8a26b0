/*
 * Layout ids of address items, wallet header and list items and the empty-content view, each equal
 * to its R.layout field.
 */
package com.bratato.divination.ui;

import com.bratato.divination.R;

public final class Layouts {
    public static final int item_recy_address_mgr = R.layout.item_recy_address_mgr;
    public static final int item_wallte_head = R.layout.item_wallte_head;
    public static final int item_wallte_head2 = R.layout.item_wallte_head2;
    public static final int item_wallte_list = R.layout.item_wallte_list;
    public static final int layout_no_content = R.layout.layout_no_content;
}
