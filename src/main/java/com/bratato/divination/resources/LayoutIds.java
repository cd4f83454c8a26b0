/*
 * Layout ids of the divination home and report screens, each equal to its R.layout field.
 */
package com.bratato.divination.resources;

import com.bratato.divination.R;

public final class LayoutIds {
    public static final int activity_divination_home = R.layout.activity_divination_home;
    public static final int activity_divination_report = R.layout.activity_divination_report;
}
