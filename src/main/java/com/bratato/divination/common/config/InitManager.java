package com.bratato.divination.common.config;

import com.bratato.divination.common.callback.InitCallback;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.model.JZInitEntity;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;

public class InitManager {

    static JZInitEntity            cachedInit;
    public static JZAddressEntity  cachedAddress = new JZAddressEntity();

    private static void loadInit(InitCallback callback) {
        HttpHelper.enqueue(RequestFactory.createPostRequestJson(ApiUrls.initUrl, null), new InitResponseHandler(callback));
    }

    /**
     * A null callback returns before any request. Cached data is delivered at once; otherwise the
     * callback fires only after a non-null response.
     */
    public static void getInit(InitCallback callback) {
        if (callback == null) return;

        if (cachedInit != null) {
            callback.onInit(cachedInit);
        } else {
            loadInit(callback);
        }
    }

    /**
     * As with getInit, a null callback returns before any request. With onlyCache true the cache
     * is reused when present. With false a fresh init request is always posted.
     */
    public static void getInitCached(boolean onlyCache, InitCallback callback) {
        if (callback == null) return;

        if (onlyCache) {
            getInit(callback);
        } else {
            loadInit(callback);
        }
    }
}
