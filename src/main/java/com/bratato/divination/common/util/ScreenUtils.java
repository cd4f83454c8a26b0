/*
 * Converts dp to pixels using the display density, and reads the pixel width and height of the
 * default display through the WindowManager service.
 */
package com.bratato.divination.common.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.bratato.divination.common.config.ServerFlags;

public class ScreenUtils {
    /**
     * A null context throws when ServerFlags.isDebug is set and returns 0 otherwise. Both
     * screen size methods follow the same rule.
     */
    public static int dp2px(Context mContext, float dpVal) {
        if (mContext == null) {
            Logger.logDebug("JZViewUtils dp2px context is null");
            if (ServerFlags.isDebug) {
                throw new RuntimeException("JZViewUtils dp2px context is null");
            }
            return 0;
        } else {
            // Rounds to the nearest pixel, e.g. density 2.0 and 10 dp gives 20.
            return Math.round(mContext.getResources().getDisplayMetrics().density * dpVal);
        }
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            Logger.logDebug("JZViewUtils getScreenWidth context is null");
            if (ServerFlags.isDebug) {
                throw new RuntimeException("JZViewUtils  getScreenWidth context is null");
            }
            return 0;
        } else {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            // Display.getWidth is a deprecated API; its size follows the current rotation and may
            // leave out system decorations, so it can be smaller than the physical screen.
            return display.getWidth();
        }
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            Logger.logDebug("JZViewUtils getScreenHeight context is null");
            if (ServerFlags.isDebug) {
                throw new RuntimeException("JZViewUtils  getScreenHeight context is null");
            }
            return 0;
        } else {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            // Follows the same rules as the width, so in landscape the height is the shorter side.
            return display.getHeight();
        }
    }
}
