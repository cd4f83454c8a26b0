/*
 * View ids as int constants, each equal to the R.id field of the same name, for findViewById
 * inside the dialog layouts; a lookup in a layout that lacks the id returns null.
 */
package com.bratato.divination.user;

import com.bratato.divination.R;

public final class Ids {
    public static final int pro_view = R.id.pro_view;
    public static final int city_view = R.id.city_view;
    public static final int area_view = R.id.area_view;
    public static final int cur_address = R.id.cur_address;
    public static final int sel_address = R.id.sel_address;
    public static final int cancel_btn = R.id.cancel_btn;
    public static final int bg_layout = R.id.bg_layout;
    public static final int icon_view = R.id.icon_view;
    public static final int hint_view = R.id.hint_view;
    public static final int title_view = R.id.title_view;
    public static final int input_name = R.id.input_name;
    public static final int ok_btn = R.id.ok_btn;
}
