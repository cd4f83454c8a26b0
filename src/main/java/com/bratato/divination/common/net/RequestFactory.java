/*
 * Turns a URL and a parameter map into OkHttp requests: a GET with a query string, a POST with a
 * form body, or a POST with a JSON body. A null map yields a bare GET, an empty form body, or the
 * JSON text {}. Requests are only built here; the returned Request is what HttpHelper's enqueue
 * methods take.
 */
package com.bratato.divination.common.net;

import android.net.Uri;

import com.bratato.divination.common.config.ServerFlags;
import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.ThreadUtils;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

public class RequestFactory {

    public static Request createGetRequest(String url, Map<String, String> paramMap) {
        // Debug logging runs only when ServerFlags.isDebug is set, and on another thread.
        if (ServerFlags.isDebug) ThreadUtils.executeAsync(() -> Logger.logDebug("createGetRequest" + JsonUtils.toJson(paramMap)));

        StringBuilder stringBuilder = null;
        // With a map, each pair is appended as key=value after '?' and joined by '&', in the map's
        // iteration order, with the value URL-encoded.
        if (paramMap != null) {
            stringBuilder = new StringBuilder(url);
            stringBuilder.append("?");
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(Uri.encode(entry.getValue()));
                stringBuilder.append("&");
            }
            Request.Builder requestBuilder = new Request.Builder();
            // Cuts the final character, which is the trailing '&', or the '?' when the map is
            // empty. Example: url "u" with {a=1, b="x y"} builds "u?a=1&b=x%20y&" and requests
            // "u?a=1&b=x%20y"; an empty map requests just "u".
            requestBuilder.url(stringBuilder.substring(0, stringBuilder.toString().length() - 1));
            requestBuilder.get();
            return requestBuilder.build();
        } else {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.get();
            return requestBuilder.build();
        }
    }

    public static Request createPostRequest(String url, Map<String, String> paramMap) {
        // Unlike the GET and JSON builders, this logs on every call, not only when isDebug is
        // set.
        ThreadUtils.executeAsync(() -> Logger.logDebug("createPostRequest :" + url + "\n" + JsonUtils.toJson(paramMap)));

        FormBody.Builder formBody = new FormBody.Builder();
        if (paramMap != null) {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                // Fields go in the map's iteration order, and FormBody encodes names and values
                // itself, so callers pass them raw.
                formBody.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(formBody.build());
        return requestBuilder.build();
    }

    public static Request createPostRequestJson(String url, Map<String, Object> paramMap) {
        if (ServerFlags.isDebug) ThreadUtils.executeAsync(() -> Logger.logDebug("createPostRequestJson :" + url + "\n" + JsonUtils.toJson(paramMap)));

        // The whole map becomes one JSON object body with media type application/json; a null map
        // sends the text {}, so the server still gets a valid empty object.
        RequestBody rb;
        if (paramMap != null) {
            // json参数解析
            rb = RequestBody.create(JsonUtils.toJson(paramMap), MediaType.parse("application/json"));
        } else {
            rb = RequestBody.create("{}", MediaType.parse("application/json"));
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(rb);
        return requestBuilder.build();
    }

}
