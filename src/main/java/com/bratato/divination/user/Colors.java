/*
 * Two R.color ids as constants, each equal to its R field.
 */
package com.bratato.divination.user;

import com.bratato.divination.R;

public final class Colors {
    public static final int co_E5 = R.color.co_E5;
    public static final int co_d1 = R.color.co_d1;
}
