/*
 * Writes SDK settings into GlobalConfig; init must run before GlobalConfig.context is read.
 */
package com.bratato.sdk.common

import android.app.Application

object SdkInitializer {

    fun init(application: Application) {
        GlobalConfig.context = application.applicationContext
    }

    fun setDebugMode(debugMode: Boolean) {
        GlobalConfig.debugMode = debugMode
    }
}
