/*
 * Maps Status ordinals to case numbers: FLING to 1, RESET to 2 and every other ordinal to 0. If a
 * constant is missing, its NoSuchFieldError is swallowed and that slot stays 0.
 */
package com.bratato.divination.common.widget;

class SwipeActionSwitchMap {
    static final int[] $SwitchMap$com$bratato$divination$common$widget$JZSwipeItemLayout$Status = new int[JZSwipeItemLayout.Status.values().length];

    static {
        try {
            $SwitchMap$com$bratato$divination$common$widget$JZSwipeItemLayout$Status[JZSwipeItemLayout.Status.FLING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bratato$divination$common$widget$JZSwipeItemLayout$Status[JZSwipeItemLayout.Status.RESET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
