/*
 * The co_c1 color id, equal to resources3.ColorResources.co_c1.
 */
package com.bratato.divination.ui;

import com.bratato.divination.R;

public final class Colors {
    public static final int co_c1 = R.color.co_c1;
}
