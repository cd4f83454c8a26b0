/*
 * Holds the three button drawables of the divination list as int constants, each the same value as
 * its R.drawable field, usable wherever a drawable id is expected.
 */
package com.bratato.divination.record;

import com.bratato.divination.R;

public final class DivinationDrawables {
    public static final int dw_divination_list_lock_btn = R.drawable.dw_divination_list_lock_btn;
    public static final int dw_divination_list_update_btn = R.drawable.dw_divination_list_update_btn;
    public static final int dw_divination_list_view_btn = R.drawable.dw_divination_list_view_btn;
}
