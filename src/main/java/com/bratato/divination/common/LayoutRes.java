/*
 * Holds layout ids from R under the same names, so callers can refer to them through this class.
 */
package com.bratato.divination.common;

import com.bratato.divination.R;

/**
 * Each constant takes its value from R, so it always matches the id generated at build time.
 */
public final class LayoutRes {
    public static final int activity_web = R.layout.activity_web;
    public static final int layout_common_dialog = R.layout.layout_common_dialog;
    public static final int layout_dialog_protocol = R.layout.layout_dialog_protocol;
    public static final int layout_loading_dialog = R.layout.layout_loading_dialog;
    public static final int layout_dialog_photo = R.layout.layout_dialog_photo;
    public static final int activity_base = R.layout.activity_base;
    public static final int layout_dialog_common_share = R.layout.layout_dialog_common_share;
    public static final int layout_dialog_common_share_buttons = R.layout.layout_dialog_common_share_buttons;
    public static final int layout_imgcode_dialog = R.layout.layout_imgcode_dialog;
}
