/*
 * Loads balance data with two chained POST requests, each sending balance_type "Android".
 * loadBalance shows loading and posts to listUrl. BalanceCallback then passes that response to
 * loadBalanceList, which posts to balanceListUrl. OrderFetchCallback carries the first response
 * alongside the second until OrderParseTask turns both into order lists.
 */
package com.bratato.divination.order.presenter;

import com.bratato.divination.common.base.BasePresenter;
import com.bratato.divination.common.base.BaseView;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;

import java.util.HashMap;
import java.util.Map;

public class BalancePresenter extends BasePresenter implements BalanceLoader {
    public BalancePresenter(BaseView view) {
        super(view);
    }

    @Override
    public void loadBalance() {
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("balance_type", "Android");
        HttpHelper.enqueue(
                RequestFactory.createPostRequestJson(ApiUrls.listUrl, params),
                new BalanceCallback(this)
        );
    }
    /**
     * Called from BalanceCallback once the first request succeeds. firstJson is held in
     * OrderFetchCallback until the second response arrives.
     */
    final void loadBalanceList(String firstJson) {
        Map<String, Object> params = new HashMap<>();
        params.put("balance_type", "Android");
        HttpHelper.enqueue(RequestFactory.createPostRequestJson(ApiUrls.balanceListUrl, params), new OrderFetchCallback(this, firstJson));
    }


}
