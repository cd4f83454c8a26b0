/*
 * Three layout ids, each the same int as its R.layout field, usable in setContentView or an
 * inflate call.
 */
package com.bratato.divination.res;

import com.bratato.divination.R;

public final class Layouts {
    public static final int activity_setting = R.layout.activity_setting;
    public static final int activity_user_info = R.layout.activity_user_info;
    public static final int activity_logoff = R.layout.activity_logoff;
}
