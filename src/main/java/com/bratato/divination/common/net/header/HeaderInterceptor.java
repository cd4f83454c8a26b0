/*
 * Adds client identification headers to each outgoing OkHttp request: a URL-encoded user agent,
 * the stored token, a per-endpoint version, an empty device id and the device type. The user agent
 * is built on the first request and kept in a static field, while the token is read again for
 * every request. The headers are logged at debug level with the token masked, and the rebuilt
 * request is then passed down the chain.
 */
package com.bratato.divination.common.net.header;

import android.net.Uri;
import android.text.TextUtils;

import com.bratato.divination.common.base.BaseApplication;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.AppUtils;
import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.util.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {

    /**
     * Static, so every interceptor instance shares the string that the first request builds.
     */
    private static String userAgent;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "okhttp/3.12.1;com.bratato.divination.android;Android;" + AppUtils.getSystemVersion() + ";" +
                    AppUtils.getModel() + ";" + AppUtils.getBrand() + ";"
                    + AppUtils.getVersionName() + ";" + AppUtils.getChannel();
        }

        String token = AppDataUtils.getToken(BaseApplication.appContext);

        Request request = chain.request();
        String url = request.url().toString();

        String version;

        // The whole URL must match exactly, so a URL with added query parameters gets version 3.
        // friendsUrl gets 4, the eight listed endpoints get 2, and any other URL gets 3.
        if (url.equals(ApiUrls.friendsUrl)) {
            version = "4";
        } else if (url.equals(ApiUrls.initUrl) ||url.equals(ApiUrls.newUrl) || url.equals(ApiUrls.rechargeUrl) || url.equals(ApiUrls.checkUrl)
                || url.equals(ApiUrls.listUrl) || url.equals(ApiUrls.balanceListUrl) || url.equals(ApiUrls.balanceUrl) || url.equals(ApiUrls.ipUrl)) {
            version = "2";
        } else {
            version = "3";
        }

        // The token itself is masked so that it never reaches the log
        Logger.logDebug(userAgent + "\n token: " + (TextUtils.isEmpty(token) ? token : "***") + "\t version :" + version + "\t deviceID:" + null + "\t DeviceType : Android");

        // OkHttp rejects header values that contain non-ASCII characters, and the system, model,
        // brand or channel values may contain them. Uri.encode percent-escapes such characters.
        String userAgentURLEncoder = Uri.encode(userAgent);

        Logger.logDebug("Encode: -> \t" + userAgentURLEncoder);


        Request.Builder requestBuilder = request.newBuilder();
        // The existing header is removed first so the request carries a single User-Agent.
        // addHeader alone would add a second value beside it.
        requestBuilder.removeHeader("User-Agent");
        requestBuilder.addHeader("User-Agent", userAgentURLEncoder);
        // A missing token is sent as an empty header, not left out, because OkHttp's addHeader
        // does not accept a null value.
        requestBuilder.addHeader("token", token == null ? "" : token);
        requestBuilder.addHeader("version", version);
        requestBuilder.addHeader("device_id", "");
        requestBuilder.addHeader("device_type", "Android");

        Request newRequest = requestBuilder.build();

        // The token is masked in the serialized headers before they are logged, and only when it
        // is non-empty.
        String headers = String.valueOf(JsonUtils.toJson(newRequest.headers()));
        if (!TextUtils.isEmpty(token)) {
            headers = headers.replace(token, "***");
        }

        Logger.logDebug("Request Header -> \t" + headers);

        return chain.proceed(newRequest);
    }
}
