/*
 * Application base that installs MultiDex, publishes itself and its context in static fields, and
 * sets up routing and the HTTP header interceptor. It then starts Bugly crash reporting and every
 * ServiceLoader-registered IAppInitCallback, but only when the stored allowProtocol preference is
 * true. initDelayedSdk reads appContext, so it depends on onCreate having set that field first.
 */
package com.bratato.divination.common.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.bratato.divination.common.config.ServerFlags;
import com.bratato.divination.common.net.header.HeaderInterceptor;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.spi.IAppInitCallback;
import com.bratato.divination.common.util.AppUtils;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.PrefsStore;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ServiceLoader;

import app.http.HttpClient;

public abstract class BaseApplication extends Application {


    /**
     * 作为实例
     */
    public static BaseApplication instance;

    public static Context appContext;


    public void initDelayedSdk(){

        Logger.logDebug("延迟初始化……");

        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(appContext);

        //设置回调接口
        userStrategy.setCrashHandleCallback(new CrashCallback(this));

        //初始化 Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", ServerFlags.isDebug, userStrategy);
        //设置渠道
        CrashReport.setAppChannel(getApplicationContext(), AppUtils.getChannel());



        ServiceLoader<IAppInitCallback> loader =
            ServiceLoader.load(IAppInitCallback.class);
        // Each IAppInitCallback that ServiceLoader finds is called once per call of this method
        // and receives this application. Null entries are skipped.
        for (IAppInitCallback ext: loader) {
            if(ext!=null){
                ext.onInitTrigger(this);
            }
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded from then on.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both statics are set before any other setup, so later steps and CrashCallback can read
        // them.
        instance = this;

        appContext = getApplicationContext();

        Logger.logDebug("Debug : "+ServerFlags.isDebug);


        // 初始化路由
        Router.init(this);

        // 添加拦截器
        HttpClient.INSTANCE.addInterceptor(new HeaderInterceptor());


        // 获取是否允许使用SDK
        Boolean allowProtocol = (Boolean) PrefsStore.getValue(this,"allowProtocol",false);
        // A missing, null or false preference skips all of the delayed setup in initDelayedSdk.
        if(allowProtocol!=null && allowProtocol){
            initDelayedSdk();
        }

    }
}
