/*
 * Copies three R.color ids into constants; co_80 holds the same value as Colors.co_80 in this
 * package.
 */
package com.bratato.divination.res;

import com.bratato.divination.R;

public final class ColorRes {
    public static final int co_333 = R.color.co_333;
    public static final int co_80 = R.color.co_80;
    public static final int co_f44336 = R.color.co_f44336;
}
