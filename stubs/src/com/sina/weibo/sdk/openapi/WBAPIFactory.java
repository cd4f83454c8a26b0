// Stand-in for the Weibo SDK (not served). The Weibo app is not available here: registration is
// kept, and a result intent only reaches the callback when it carries a "weibo_share_result" code
// (0 complete, 1 cancel, else error); anything else is not a Weibo result and is ignored.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {

    private static final String RESULT = "weibo_share_result";

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            AuthInfo authInfo;

            @Override
            public void registerApp(Context ctx, AuthInfo info) {
                authInfo = info;
            }

            @Override
            public void setLoggerEnable(boolean enable) {
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                if (data == null || !data.hasExtra(RESULT) || callback == null) {
                    return;
                }
                int code = data.getIntExtra(RESULT, -1);
                if (code == 0) {
                    callback.onComplete();
                } else if (code == 1) {
                    callback.onCancel();
                } else {
                    callback.onError(new UiError(code, "weibo not available"));
                }
            }
        };
    }
}
