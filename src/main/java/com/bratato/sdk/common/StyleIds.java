/*
 * Holds the LoadingDialog style id from that R class.
 */
package com.bratato.sdk.common;

import com.bratato.divination.R;

public final class StyleIds {
    public static final int LoadingDialog = R.style.LoadingDialog;
}
