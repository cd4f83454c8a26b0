/*
 * Wraps ARouter: one-time init with debug options, plus navigation helpers that skip an empty
 * path. Call init before any navigate method. navigateWithLoginCheck goes to the login path
 * instead whenever no token is stored.
 */
package com.bratato.divination.common.router;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bratato.divination.common.base.BaseApplication;
import com.bratato.divination.common.config.ServerFlags;
import com.bratato.divination.common.util.AppDataUtils;

/**
 * ARouter 使用帮助类
 */
public class Router {
    
    /**
     * 初始化ARouter（必须）
     *
     * @param context
     */
    public static void init(Application context) {
        // A null Application is rejected with IllegalArgumentException rather than passed on to
        // ARouter.
        if (context == null) {
            throw new IllegalArgumentException("application context is null");
        }
        
        try {
            // Log, debug and stack-trace output are turned on only when ServerFlags.isDebug is
            // set.
            if (ServerFlags.isDebug) {
                ARouter.openLog();     // 打印日志
                ARouter.openDebug();   // 开启调试模式
                ARouter.printStackTrace();             // 打印日志的时候打印线程堆栈
            }
            ARouter.init(context);
        } catch (Exception e) {
            e.printStackTrace();
            ARouter.openDebug();   // 开启调试模式
            ARouter.init(context);
        }
    }
    
    /**
     * 跳转前先判定是否登录，未登录则跳转到登录界面
     *
     * @param path
     */
    public static void navigateWithLoginCheck(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        
        // An empty or missing token counts as logged out, and the target path is then dropped in
        // favour of the login path.
        String token = AppDataUtils.getToken(BaseApplication.appContext);
        if (TextUtils.isEmpty(token)) {
            navigate(RouterPaths.loginPath);
        } else {
            navigate(path);
        }
    }
    
    
    /**
     * 跳转到 path 页面
     *
     * @param path 页面路径
     */
    public static void navigate(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        
        // Navigation uses ARouter's default context, with no result code.
        ARouter.getInstance().build(path).navigation();
    }
    
    
    /**
     * 跳转到指定页面，同时传递参数。
     *
     * @param path   path
     * @param bundle 参数
     */
    public static void navigateWithBundle(String path, Bundle bundle) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        
        // The bundle is passed to with as given, including null, unlike navigateForResult.
        ARouter.getInstance().build(path)
                .with(bundle)
                .navigation();
    }
    
    
    /**
     * 指定页面跳转，同时传递参数。并且页面能返回数据
     *
     * @param context     context
     * @param path        path
     * @param bundle      参数
     * @param requestCode requestCode
     */
    public static void navigateForResult(Activity context, String path, Bundle bundle, int requestCode) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        // Replaces a null bundle with an empty one before building the request.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Passing the activity and requestCode lets the target return a result to that activity.
        ARouter.getInstance().build(path)
                .with(bundle)
                .navigation(context, requestCode);
    }
}
