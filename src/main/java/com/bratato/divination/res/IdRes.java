package com.bratato.divination.res;

import com.bratato.divination.R;

public final class IdRes {
    public static final int after_balance = R.id.after_balance;
    public static final int before_balance = R.id.before_balance;
    public static final int close_iv = R.id.close_iv;
    public static final int confirm_pay_btn = R.id.confirm_pay_btn;
    public static final int level_1_coin = R.id.level_1_coin;
    public static final int level_1_layout = R.id.level_1_layout;
    public static final int level_1_money = R.id.level_1_money;
    public static final int level_2_coin = R.id.level_2_coin;
    public static final int level_2_layout = R.id.level_2_layout;
    public static final int level_2_money = R.id.level_2_money;
    public static final int level_3_coin = R.id.level_3_coin;
    public static final int level_3_layout = R.id.level_3_layout;
    public static final int level_3_money = R.id.level_3_money;
    public static final int level_4_coin = R.id.level_4_coin;
    public static final int level_4_layout = R.id.level_4_layout;
    public static final int level_4_money = R.id.level_4_money;
    public static final int level_5_coin = R.id.level_5_coin;
    public static final int level_5_layout = R.id.level_5_layout;
    public static final int level_5_money = R.id.level_5_money;
    public static final int level_6_coin = R.id.level_6_coin;
    public static final int level_6_layout = R.id.level_6_layout;
    public static final int level_6_money = R.id.level_6_money;
    public static final int recy_view = R.id.recy_view;
    public static final int root_layout = R.id.root_layout;
    public static final int text_selected = R.id.text_selected;
}
