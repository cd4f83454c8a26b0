package com.bratato.divination.common;

import com.bratato.divination.R;

public final class StyleRes {
    public static final int StartBottomDialog = R.style.StartBottomDialog;
}
