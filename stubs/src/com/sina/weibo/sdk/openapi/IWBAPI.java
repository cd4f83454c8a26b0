// Stand-in for the Weibo SDK (not served): the API handle the app registers and asks for results.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;

public interface IWBAPI {

    void registerApp(Context context, AuthInfo authInfo);

    void setLoggerEnable(boolean enable);

    void doResultIntent(Intent data, WbShareCallback callback);
}
