// Stand-in for the Weibo SDK (not served): the app registration data, kept as given.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }
}
