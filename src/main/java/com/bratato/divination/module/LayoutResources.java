/*
 * Holds layout ids from R for three screens under the same names.
 */
package com.bratato.divination.module;

import com.bratato.divination.R;

public final class LayoutResources {
    public static final int activity_address_mgr = R.layout.activity_address_mgr;
    public static final int activity_feedback = R.layout.activity_feedback;
    public static final int activity_bind_phone = R.layout.activity_bind_phone;
}
