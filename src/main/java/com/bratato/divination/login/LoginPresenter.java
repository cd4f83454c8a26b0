/*
 * Builds login and SMS requests for a login view and posts them as JSON; each method shows loading
 * first, and a callback per request reports back through the view. The mini-program, Google and
 * phone logins all go to loginUrl and differ by user_from and fields, while captcha verification
 * goes to smsUrl.
 */
package com.bratato.divination.login;

import com.bratato.divination.common.base.BasePresenter;
import com.bratato.divination.common.base.BaseView;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter {

    public LoginPresenter(BaseView view) {
        super(view);
    }

    /**
     * code is the mini-program login code; this call and loginPhone also send device_type Android,
     * which the Google login leaves out.
     */
    public void loginWeapp(String code) {
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("user_from", "weapp_divination");
        params.put("code", code);
        params.put("device_type", "Android");
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.loginUrl, params), new AccountLoginCallback(this));
    }

    /**
     * Uses UserLoginCallback, whose failure path passes every code to handleMessage without the -1
     * tip dialog.
     */
    public void loginGoogle(String userId, String identityToken) {
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("user_from", "google");
        params.put("userid", userId);
        params.put("identity_token", identityToken);
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.loginUrl, params), new UserLoginCallback(this));
    }

    /**
     * userFrom is sent as given, so the caller picks the login source; smsCode goes under the same
     * code key the mini-program login uses.
     */
    public void loginPhone(String userFrom, String phone, String smsCode) {
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("user_from", userFrom);
        params.put("phone", phone);
        params.put("code", smsCode);
        params.put("device_type", "Android");
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.loginUrl, params), new PhoneLoginCallback(this));
    }

    /**
     * Sends the phone with the captcha id and the user's answer; a success reaches the view
     * through CaptchaVerifyCallback.
     */
    public void verifyCaptcha(String phone, String captchaId, String captcha) {
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("captcha_id", captchaId);
        params.put("verify_code", captcha);
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.smsUrl, params), new CaptchaVerifyCallback(this));
    }
}
