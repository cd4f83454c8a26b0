package com.bratato.divination.common;

import com.bratato.divination.R;

public final class LayoutRes {
    public static final int layout_dialog_common_share = R.layout.layout_dialog_common_share;
    public static final int layout_dialog_common_share_buttons = R.layout.layout_dialog_common_share_buttons;
}
