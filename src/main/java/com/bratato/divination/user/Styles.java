/*
 * The DefaultDialog style id, the same int as R.style.DefaultDialog.
 */
package com.bratato.divination.user;

import com.bratato.divination.R;

public final class Styles {
    public static final int DefaultDialog = R.style.DefaultDialog;
}
