/*
 * Default init hook whose onInitTrigger only logs a debug line; subclasses may override it.
 */
package com.bratato.divination.common.spi;

import android.app.Application;

import com.bratato.divination.common.util.Logger;

/**
 * 初始化回调
 */

public class IAppInitCallback {

    public void onInitTrigger(Application application) {
        Logger.logDebug("onInitTrigger default");
    }

}
