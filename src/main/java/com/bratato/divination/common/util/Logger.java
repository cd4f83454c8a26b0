/*
 * Writes Logcat messages tagged with the calling class, method and source line, in the form
 * "JZ_->ClassName->method->line". Errors are always written, and debug messages only under
 * ServerFlags.isDebug.
 */
package com.bratato.divination.common.util;

import android.util.Log;

import com.bratato.divination.common.config.ServerFlags;

public class Logger {

    private static String getCallerTag() {
        // Frame 0 is getCallerTag and frame 1 is logError or logDebug, so frame 2 is their caller;
        // calling getCallerTag from any other depth would tag the wrong frame.
        StackTraceElement mStackTraceElement = new Throwable().getStackTrace()[2];

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("JZ_");
        stringBuffer.append("->");
        // Keeps only the simple class name after the last dot; a nested class keeps its $ part.
        stringBuffer.append(mStackTraceElement.getClassName().substring(mStackTraceElement.getClassName().lastIndexOf(".") + 1));
        stringBuffer.append("->");
        stringBuffer.append(mStackTraceElement.getMethodName());
        stringBuffer.append("->");
        stringBuffer.append(mStackTraceElement.getLineNumber());

        return stringBuffer.toString();
    }

    public static void logError(String msg) {
        Log.e(getCallerTag(), msg);
    }

    public static void logDebug(String msg) {
        // Debug output appears only when ServerFlags.isDebug is set; errors are always
        // logged.
        if (ServerFlags.isDebug) {
            Log.d(getCallerTag(), msg);
        }
    }
}
