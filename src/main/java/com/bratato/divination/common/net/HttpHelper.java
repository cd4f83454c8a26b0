package com.bratato.divination.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.net.header.HeaderInterceptor;

import g.D;
import g.F;

import java.util.concurrent.TimeUnit;

/**
 * Every request goes through one client, built once when the class loads, so its settings apply to
 * all calls.
 */
public class HttpHelper {

    private static D client;

    static {
        D.a_2 builder = new D.a_2();
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        builder.a(headerInterceptor);
        builder.b(headerInterceptor);
        builder.a(10, TimeUnit.SECONDS);
        builder.c(10, TimeUnit.SECONDS);
        builder.b(10, TimeUnit.SECONDS);
        builder.a(true);
        client = builder.a();
    }

    /**
     * Passes the request to the shared client with a JsonCallback and returns the call object so
     * the caller can hold on to it.
     */
    public static <T> g.e_2 enqueueWithCallback(F request, JsonCallback<T> callback) {
        g.e_2 call = client.a(request);
        call.a(callback);
        return call;
    }

    /**
     * Only mobile and Wi-Fi count as available; any other connected type returns false, the same
     * as no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        int type = getNetworkType(context);
        return type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI;
    }

    public static g.e_2 enqueue(F request, g.f_2 callback) {
        g.e_2 call = client.a(request);
        call.a(callback);
        return call;
    }

    /**
     * Gives the ConnectivityManager type of the active network, or -1 when there is no service, no
     * active network, or it is not connected.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager conMan =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null) {
            NetworkInfo info = conMan.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getType();
            }
        }
        //-1 当前情况无可用网络
        return -1;
    }
}
