/*
 * Layout ids of the recharge and wallet screens, each equal to its R.layout field.
 */
package com.bratato.divination.res;

import com.bratato.divination.R;

public final class LayoutRes {
    public static final int activity_recharge = R.layout.activity_recharge;
    public static final int activity_wallet = R.layout.activity_wallet;
}
