/*
 * Implements LogoutAction by posting an empty map to logoffUrl with loading shown. LogoutCallback
 * then reports the result.
 */
package com.bratato.divination.account;

import com.bratato.divination.common.base.BasePresenter;
import com.bratato.divination.common.base.BaseView;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;

import java.util.HashMap;

public class LogoutController extends BasePresenter implements LogoutAction {
    public LogoutController(BaseView baseView) {
        super(baseView);
    }


    @Override
    public void logout() {
        // The loading shown here is dismissed in LogoutCallback.onSuccess.
        view.showLoading();
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.logoffUrl, new HashMap<>()),
                new LogoutCallback(this));
    }
}
