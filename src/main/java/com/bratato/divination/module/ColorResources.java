/*
 * Holds the primary colour's resource id from R under its own name.
 */
package com.bratato.divination.module;

import com.bratato.divination.R;

public final class ColorResources {
    public static final int colorPrimary = R.color.colorPrimary;
}
