/*
 * View ids as int constants, each the same value as the R.id field of the same name, for
 * findViewById and similar calls. Holding an id here says nothing about which layout declares it;
 * a lookup against a layout that lacks the id returns null rather than failing.
 */
package com.bratato.divination.resources;

import com.bratato.divination.R;

public final class ViewIds {
    public static final int action_padding_view = R.id.action_padding_view;
    public static final int animator_surfaceview = R.id.animator_surfaceview;
    public static final int base_content_stub_layout = R.id.base_content_stub_layout;
    public static final int choose_question_view = R.id.choose_question_view;
    public static final int close_view = R.id.close_view;
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int menu_avatar_img = R.id.menu_avatar_img;
    public static final int menu_coin_count_tv = R.id.menu_coin_count_tv;
    public static final int menu_coin_layout = R.id.menu_coin_layout;
    public static final int menu_feedback_layout = R.id.menu_feedback_layout;
    public static final int menu_layout = R.id.menu_layout;
    public static final int menu_login_txt = R.id.menu_login_txt;
    public static final int menu_my_report_layout = R.id.menu_my_report_layout;
    public static final int menu_nickname_view = R.id.menu_nickname_view;
    public static final int menu_order_list_layout = R.id.menu_order_list_layout;
    public static final int menu_report_count_tv = R.id.menu_report_count_tv;
    public static final int menu_setting_layout = R.id.menu_setting_layout;
    public static final int menu_userinfo_layout = R.id.menu_userinfo_layout;
    /**
     * root_layout here and IdResources.root_layout in resources3 read the same R.id field, so they
     * hold one value; which view findViewById returns depends only on the layout it searches.
     */
    public static final int root_layout = R.id.root_layout;
    public static final int back_btn = R.id.back_btn;
    public static final int result_img = R.id.result_img;
    public static final int result_txt = R.id.result_txt;
    public static final int group_layout = R.id.group_layout;
    public static final int share_menu_view = R.id.share_menu_view;
    public static final int share_btn = R.id.share_btn;
    public static final int shade_iv = R.id.shade_iv;
    public static final int open_line = R.id.open_line;
    public static final int unlock_icon = R.id.unlock_icon;
    public static final int unlock_txt = R.id.unlock_txt;
    public static final int queue_layout = R.id.queue_layout;
    public static final int queue_txt = R.id.queue_txt;
    public static final int open = R.id.open;
}
