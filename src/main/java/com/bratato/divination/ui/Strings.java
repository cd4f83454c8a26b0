/*
 * The copy_success string id, equal to R.string.copy_success.
 */
package com.bratato.divination.ui;

import com.bratato.divination.R;

public final class Strings {
    public static final int copy_success = R.string.copy_success;
}
