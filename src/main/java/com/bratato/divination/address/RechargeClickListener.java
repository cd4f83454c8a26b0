/*
 * Handles the wallet header's pay button. It logs a click event through the service-loaded
 * ITCAgent, using the wallet activity as context, then routes to the recharge page path.
 */
package com.bratato.divination.address;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;

class RechargeClickListener extends SafeClickListener {
    final WalletAdapter adapter;

    RechargeClickListener(WalletAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSafeClick(View v) {
        JZServiceLoaderEx.load(ITCAgent.class).onEvent(adapter.activity, "click_pay_center", "充值");
        Router.navigate("/profile/recharge");
    }
}
