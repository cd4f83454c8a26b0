/*
 * Holds the dialog style ids from R under the same names.
 */
package com.bratato.divination.common;

import com.bratato.divination.R;

public final class StyleRes {
    public static final int DefaultDialog = R.style.DefaultDialog;
    public static final int LoadingDialog = R.style.LoadingDialog;
    public static final int StartBottomDialog = R.style.StartBottomDialog;
}
