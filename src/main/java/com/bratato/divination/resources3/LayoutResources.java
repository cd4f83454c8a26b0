/*
 * The login and transparent layout ids, each equal to its R.layout field.
 */
package com.bratato.divination.resources3;

import com.bratato.divination.R;

public final class LayoutResources {
    public static final int activity_login = R.layout.activity_login;
    public static final int layout_transparent = R.layout.layout_transparent;
}
