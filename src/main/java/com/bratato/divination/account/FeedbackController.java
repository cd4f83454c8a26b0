/*
 * Sends user feedback. It checks the content, builds the JSON body, and enqueues it with a
 * FeedbackCallback that shows the outcome.
 */
package com.bratato.divination.account;

import android.text.TextUtils;

import com.bratato.divination.common.base.BasePresenter;
import com.bratato.divination.common.base.BaseView;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;

import java.util.HashMap;
import java.util.Map;

public class FeedbackController extends BasePresenter implements FeedbackSubmitter {
    public FeedbackController(BaseView baseView) {
        super(baseView);
    }


    @Override
    public void submitFeedback(String content, String wechatId) {

        // Empty or null content returns before showLoading, so nothing is shown or sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("content", content);
        // The contact id is optional and is left out when empty.
        if (!TextUtils.isEmpty(wechatId)) {
            hashMap.put("wechat_id", wechatId);
        }

        view.showLoading();
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.feedbackUrl, hashMap),
                new FeedbackCallback(this));
    }
}
