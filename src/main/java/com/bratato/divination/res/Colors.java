/*
 * Two R.color ids as constants; co_80 equals ColorRes.co_80 here.
 */
package com.bratato.divination.res;

import com.bratato.divination.R;

public final class Colors {
    public static final int co_80 = R.color.co_80;
    public static final int co_ed3a40 = R.color.co_ed3a40;
}
