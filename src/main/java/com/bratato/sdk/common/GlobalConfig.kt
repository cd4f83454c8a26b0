/*
 * Process-wide settings; context must be set by SdkInitializer.init before anything reads it.
 */
package com.bratato.sdk.common

import android.content.Context

object GlobalConfig {
    var debugMode: Boolean = false
    lateinit var context: Context
}
