/*
 * Builds one shared OkHttp client when the class loads, queues requests on it, and reports the
 * active network type. Every request passes the header and address interceptors, and the header
 * interceptor runs again at network level. Connect, write and read each time out after 10 seconds.
 * The enqueue methods return the Call so that a caller can cancel it; the JSON callbacks then only
 * log the cancellation.
 */
package com.bratato.divination.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.net.header.HeaderInterceptor;

import app.http.AddressInterceptor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

public class HttpHelper {

    private static OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        builder.addInterceptor(headerInterceptor);
        builder.addInterceptor(new AddressInterceptor());
        // The same instance is registered again as a network interceptor, so it also sees each
        // request actually sent over the network, including retries and redirects.
        builder.addNetworkInterceptor(headerInterceptor);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        client = builder.build();
    }

    public static <T> Call enqueueWithCallback(Request request, JsonCallback<T> callback) {
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Gives true only for a connected mobile or Wi-Fi network; -1 from getNetworkType, and any
     * other connected type, give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        int type = getNetworkType(context);
        return type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI;
    }

    public static Call enqueue(Request request, Callback callback) {
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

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
