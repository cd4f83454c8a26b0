/*
 * The co_c1 color id; ui.Colors.co_c1 holds the same value.
 */
package com.bratato.divination.resources3;

import com.bratato.divination.R;

public final class ColorResources {
    public static final int co_c1 = R.color.co_c1;
}
