/*
 * Holds two layout ids from the com.bratato.divination R class as constants.
 */
package com.bratato.sdk.common;

import com.bratato.divination.R;

public final class LayoutIds {
    public static final int common_dialog_loading = R.layout.common_dialog_loading;
    public static final int common_layout_msgbox_dialog = R.layout.common_layout_msgbox_dialog;
}
