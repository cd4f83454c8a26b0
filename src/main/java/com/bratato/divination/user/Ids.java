package com.bratato.divination.user;

import com.bratato.divination.R;

public final class Ids {
    public static final int title_view = R.id.title_view;
    public static final int input_name = R.id.input_name;
    public static final int ok_btn = R.id.ok_btn;
}
