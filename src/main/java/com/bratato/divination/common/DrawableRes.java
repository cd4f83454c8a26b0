/*
 * Holds the logo drawable's resource id from R under its own name.
 */
package com.bratato.divination.common;

import com.bratato.divination.R;

public final class DrawableRes {
    public static final int logo_32kb = R.drawable.logo_32kb;
}
