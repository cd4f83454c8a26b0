/*
 * Holds view ids from the com.bratato.divination R class as constants under the same names.
 */
package com.bratato.sdk.common;

import com.bratato.divination.R;

public final class IdResources {
    public static final int progressBar = R.id.progressBar;
    public static final int frame_layout = R.id.frame_layout;
    public static final int animator_view = R.id.animator_view;
    public static final int btn_layout = R.id.btn_layout;
}
