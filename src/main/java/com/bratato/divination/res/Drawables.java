/*
 * Exposes the bind_bg drawable id, equal to R.drawable.bind_bg.
 */
package com.bratato.divination.res;

import com.bratato.divination.R;

public final class Drawables {
    public static final int bind_bg = R.drawable.bind_bg;
}
