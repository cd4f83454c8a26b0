package com.bratato.divination.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends WeChat login and share requests through the WeChat SDK and keeps the callback of the last
 * one: WeChat's answer comes back through WXEntryActivity to onResp. When the SDK cannot send
 * (WeChat not installed), the user is told so; a login's callback then gets onError(ERR_UNSUPPORT),
 * a share's nothing.
 */
public class WxAuthManager {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static WxAuthManager instance;

    private WxAuthCallback callback;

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
        this.callback = callback;
        if (!send(context, req)) {
            callback.onError(BaseResp.ErrCode.ERR_UNSUPPORT);
        }
    }

    public void sendRequest(Context context, BaseReq req, WxAuthCallback callback) {
        this.callback = callback;
        send(context, req);
    }

    IWXAPI api(Context context) {
        return WXAPIFactory.createWXAPI(context, APP_ID, true);
    }

    /** WeChat's answer to the last request, handed to that request's callback once. */
    void onResp(BaseResp resp) {
        WxAuthCallback callback = this.callback;
        this.callback = null;
        if (callback == null) {
            return;
        }
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.onAuthSuccess(resp.getType(), ((SendAuth.Resp) resp).code);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                callback.onCancel(resp.errCode);
            } else {
                callback.onError(resp.errCode);
            }
        } else if (resp instanceof SendMessageToWX.Resp) {
            callback.onShareResult(resp.errCode);
        }
    }

    private boolean send(Context context, BaseReq req) {
        IWXAPI api = api(context);
        api.registerApp(APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return false;
        }
        return api.sendReq(req);
    }
}
