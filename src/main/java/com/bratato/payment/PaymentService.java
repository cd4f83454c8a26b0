/*
 * Declares how a payment is started and how a balance is queried; PaymentServiceFactory.create
 * returns a PaymentServiceImpl.
 */
package com.bratato.payment;

import android.app.Activity;

import com.bratato.payment.model.PayData;
import com.bratato.sdk.common.callback.PairCallback;

public interface PaymentService {

    void startPay(Activity activity, PayData.Param param, int requestCode);

    /**
     * Passes the same arguments straight to startPay.
     */
    default void pay(Activity activity, PayData.Param param, int requestCode) {
        startPay(activity, param, requestCode);
    }

    void queryBalance(PayData.Param payParam, PairCallback<Integer, Object> callback);

}
