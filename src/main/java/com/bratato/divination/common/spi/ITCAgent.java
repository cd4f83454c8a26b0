/*
 * Default event hook: both onEvent overloads ignore their arguments and only log a debug line, for
 * subclasses to override.
 */
package com.bratato.divination.common.spi;

import android.content.Context;

import com.bratato.divination.common.util.Logger;

/**
 * 统计事件代理
 */

public class ITCAgent{

    public void onEvent(Context context, String eventId) {
        Logger.logDebug("onEvent default");
    }

    public void onEvent(Context context, String eventId, String label) {
        Logger.logDebug("onEvent default");
    }

}
