package com.bratato.divination.resources;

import com.bratato.divination.R;

public final class ViewIds {
    public static final int back_btn = R.id.back_btn;
    public static final int result_img = R.id.result_img;
    public static final int result_txt = R.id.result_txt;
    public static final int group_layout = R.id.group_layout;
    public static final int root_layout = R.id.root_layout;
    public static final int close_view = R.id.close_view;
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
