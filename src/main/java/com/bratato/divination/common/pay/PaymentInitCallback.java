package com.bratato.divination.common.pay;

import android.app.Application;

import app.payment.google.GooglePayRegister;

import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.spi.IAppInitCallback;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.AppUtils;
import com.bratato.payment.PaymentManager;

/**
 * Sets up the payment module when the delayed SDK init runs (ServiceLoader provider): product line
 * 2 (this app's row of the coin and Google product tables), the pay/* host, the coin method, and
 * the Google method with its order check.
 */
public class PaymentInitCallback extends IAppInitCallback {

    @Override
    public void onInitTrigger(Application application) {
        String payBase = ApiUrls.payBaseUrl;
        PaymentManager.init(application, AppDataUtils.getToken(application), 2).getConfig()
                .setAppName(payBase.substring(0, payBase.length() - "pay/".length()))
                .setHost(AppUtils.getChannel());
        GooglePayRegister.register();
    }
}
