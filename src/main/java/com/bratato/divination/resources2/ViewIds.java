/*
 * View ids as int constants, each equal to the R.id field of the same name, for looking up views
 * in the inflated layouts.
 */
package com.bratato.divination.resources2;

import com.bratato.divination.R;

public final class ViewIds {
    public static final int btn_txt = R.id.btn_txt;
    public static final int copy_view = R.id.copy_view;
    public static final int date_txt = R.id.date_txt;
    public static final int del_btn = R.id.del_btn;
    public static final int gua_1_txt = R.id.gua_1_txt;
    public static final int gua_2_txt = R.id.gua_2_txt;
    /**
     * main_layout, copy_view, name_view, order_info, pay_type_view and time_view hold the same
     * R.id values as the fields of those names in ui.Ids, so either class gives the same id.
     */
    public static final int main_layout = R.id.main_layout;
    public static final int money_view = R.id.money_view;
    public static final int name_txt = R.id.name_txt;
    public static final int name_view = R.id.name_view;
    public static final int no_content_layout = R.id.no_content_layout;
    public static final int orderType = R.id.orderType;
    public static final int order_info = R.id.order_info;
    public static final int pay_type_view = R.id.pay_type_view;
    public static final int recy_view = R.id.recy_view;
    public static final int time_view = R.id.time_view;
    public static final int update_status_view = R.id.update_status_view;
}
