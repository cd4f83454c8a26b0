package com.bratato.divination.common.net;

import com.bratato.divination.common.config.ServerFlags;
import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.ThreadUtils;

import g.C;
import g.F;
import g.H;
import g.v;

import java.util.Map;

public class RequestFactory {

    public static F createGetRequest(String url, Map<String, String> paramMap) {
        // Debug logging runs only when ServerFlags.useAltServer is set, and on another thread.
        if (ServerFlags.useAltServer) ThreadUtils.executeAsync(() -> Logger.logDebug("createGetRequest" + JsonUtils.toJson(paramMap)));

        StringBuilder stringBuilder = null;
        // With a map, each pair is appended as key=value after '?' and joined by '&', in the map's
        // iteration order, exactly as given.
        if (paramMap != null) {
            stringBuilder = new StringBuilder(url);
            stringBuilder.append("?");
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(entry.getValue());
                stringBuilder.append("&");
            }
            F.a_2 requestBuilder = new F.a_2();
            // Cuts the last character. For {a=1, b=2} that gives url?a=1&b=2; an empty map leaves
            // url? and the cut returns the bare url.
            requestBuilder.b(stringBuilder.substring(0, stringBuilder.toString().length() - 1));
            requestBuilder.b();
            return requestBuilder.a();
        } else {
            F.a_2 requestBuilder = new F.a_2();
            requestBuilder.b(url);
            requestBuilder.b();
            return requestBuilder.a();
        }
    }

    public static F createPostRequest(String url, Map<String, String> paramMap) {
        // Unlike the GET and JSON builders, this logs on every call, not only when useAltServer is
        // set.
        ThreadUtils.executeAsync(() -> Logger.logDebug("createPostRequest :" + url + "\n" + JsonUtils.toJson(paramMap)));

        v.a_2 formBody = new v.a_2();
        // A null map adds no entries, so the body is built with nothing in it.
        if (paramMap != null) {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                formBody.a(entry.getKey(), entry.getValue());
            }
        }
        F.a_2 requestBuilder = new F.a_2();
        requestBuilder.b(url);
        requestBuilder.a(formBody.a());
        return requestBuilder.a();
    }

    public static F createPostRequestJson(String url, Map<String, Object> paramMap) {
        if (ServerFlags.useAltServer) ThreadUtils.executeAsync(() -> Logger.logDebug("createPostRequestJson :" + url + "\n" + JsonUtils.toJson(paramMap)));

        H rb;
        // A null map sends the literal {} so the body is always a JSON object; the media type is
        // application/json either way.
        if (paramMap != null) {
            // json参数解析
            rb = H.a(C.b("application/json"), JsonUtils.toJson(paramMap));
        } else {
            rb = H.a(C.b("application/json"), "{}");
        }

        F.a_2 requestBuilder = new F.a_2();
        requestBuilder.b(url);
        requestBuilder.a(rb);
        return requestBuilder.a();
    }

}
