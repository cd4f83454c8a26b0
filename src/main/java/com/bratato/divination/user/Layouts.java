/*
 * Three dialog layout ids, each the same int as its R.layout field, for inflating or
 * setContentView.
 */
package com.bratato.divination.user;

import com.bratato.divination.R;

public final class Layouts {
    public static final int layout_dialog_address = R.layout.layout_dialog_address;
    public static final int layout_dialog_select_address = R.layout.layout_dialog_select_address;
    public static final int layout_dialog_edit_name = R.layout.layout_dialog_edit_name;
}
