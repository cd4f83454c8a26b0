/*
 * Wraps android.util.Log with one fixed tag. log and debug read GlobalConfig's debug flag on every
 * call, so a change to the flag applies to loggers that already exist.
 */
package com.bratato.sdk.common.activity;

import android.util.Log;

import com.bratato.sdk.common.GlobalConfig;

/**
 * Tagged logger of the sdk. log and debug print only in debug mode; info and error always print.
 */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Both factories build a new instance each time, with no caching, so two loggers with the same
     * tag are distinct objects.
     */
    public static Logger create(String tag) {
        return new Logger(tag);
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void log(String msg) {
        if (GlobalConfig.INSTANCE.getDebugMode()) {
            // Verbose level; debug below uses the debug level.
            Log.v(tag, msg);
        }
    }

    public void log(String msg, Throwable tr) {
        if (GlobalConfig.INSTANCE.getDebugMode()) {
            Log.v(tag, msg, tr);
        }
    }

    public void debug(String msg) {
        if (GlobalConfig.INSTANCE.getDebugMode()) {
            Log.d(tag, msg);
        }
    }

    public void debug(String msg, Throwable tr) {
        if (GlobalConfig.INSTANCE.getDebugMode()) {
            Log.d(tag, msg, tr);
        }
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }

    public void error(String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
