package com.bratato.divination.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends WeChat login and share requests through the WeChat SDK. When the SDK cannot send (WeChat
 * not installed), the user is told so and the callback gets ERR_UNSUPPORT: onError for a login,
 * onShareResult for a share.
 */
public class WxAuthManager {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static WxAuthManager instance;

    public static synchronized WxAuthManager getInstance() {
        if (instance == null) {
            instance = new WxAuthManager();
        }
        return instance;
    }

    public void login(Context context, WxAuthCallback callback) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login" + System.currentTimeMillis();
        if (!send(context, req)) {
            callback.onError(BaseResp.ErrCode.ERR_UNSUPPORT);
        }
    }

    public void sendRequest(Context context, BaseReq req, WxAuthCallback callback) {
        if (!send(context, req)) {
            callback.onShareResult(BaseResp.ErrCode.ERR_UNSUPPORT);
        }
    }

    private boolean send(Context context, BaseReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return false;
        }
        return api.sendReq(req);
    }
}
