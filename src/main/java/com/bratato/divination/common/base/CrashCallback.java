/*
 * Bugly crash callback that adds one "summary" entry to each crash report. The entry holds the
 * crash kind, the logged-in user's nickname or 未登录, the error type and the error message, each on
 * its own line.
 */
package com.bratato.divination.common.base;

import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

class CrashCallback extends CrashReport.CrashHandleCallback {

    final BaseApplication app;

    CrashCallback(BaseApplication app) {
        this.app = app;
    }


    @Override
    public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {

        StringBuilder suffix = new StringBuilder();

        // An unrecognised crash type adds no kind line.
        switch (crashType) {
            case CrashReport.CrashHandleCallback.CRASHTYPE_JAVA_CATCH://Android Java层捕获异常
                suffix.append("\n").append("Java caught exception");
                break;
            case CrashReport.CrashHandleCallback.CRASHTYPE_JAVA_CRASH: //Java层未捕获(Crash)异常
                suffix.append("\n").append("Java crash");
                break;
            case CrashReport.CrashHandleCallback.CRASHTYPE_NATIVE: //Native(C/C++等)层Crash异常
                suffix.append("\n").append("Native crash");
                break;
            case CrashReport.CrashHandleCallback.CRASHTYPE_ANR://ANR异常
                suffix.append("\n").append("ANR");
                break;
        }

        // If reading the user throws, the error is logged and the login line is left out. The
        // error type and message are still added.
        try {
            // 记录用户是否已经登录
            JZUserEntity user = AppDataUtils.getUserInfo(BaseApplication.appContext);
            if (user != null) {
                suffix.append("\n").append(user.nickname);
            } else {
                suffix.append("\n").append("未登录");
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }


        // For example, a Java crash with no user, errorType "NullPointerException" and message
        // "boom" yields "\nJava crash\n未登录\nNullPointerException\nboom".
        suffix.append("\n")
            .append(errorType)
            .append("\n")
            .append(errorMessage);

        Map<String, String> map = new LinkedHashMap<>();
        map.put("summary", suffix.toString());
        return map;
    }

    @Override
    public byte[] onCrashHandleStart2GetExtraDatas(
        int crashType, String errorType, String errorMessage, String errorStack) {
        return null;
    }
}
