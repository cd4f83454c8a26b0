/*
 * View ids as int constants, each equal to the R.id field of the same name; six of them share
 * their values with the fields of those names in resources2.ViewIds, since both read the same R.id
 * fields.
 */
package com.bratato.divination.ui;

import com.bratato.divination.R;

public final class Ids {
    public static final int address_view = R.id.address_view;
    public static final int selected_view = R.id.selected_view;
    public static final int delete_report_view = R.id.delete_report_view;
    public static final int main_layout = R.id.main_layout;
    public static final int copy_view = R.id.copy_view;
    public static final int count_tv = R.id.count_tv;
    public static final int info_view = R.id.info_view;
    public static final int name_view = R.id.name_view;
    public static final int order_info = R.id.order_info;
    public static final int pay_btn = R.id.pay_btn;
    public static final int pay_type_view = R.id.pay_type_view;
    public static final int text_money_number = R.id.text_money_number;
    public static final int time_view = R.id.time_view;
}
