package com.bratato.divination.common;

import com.bratato.divination.R;

public final class IdRes {
    public static final int buttons_layout = R.id.buttons_layout;
    public static final int cancel_tv = R.id.cancel_tv;
}
