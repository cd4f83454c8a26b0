/*
 * Starts a payment by launching an activity in the same app for a result, and hands each balance
 * query to a new PaymentModel.
 */
package com.bratato.payment;

import android.app.Activity;
import android.content.Intent;

import com.bratato.payment.model.PayData;
import com.bratato.payment.model.PaymentModel;
import com.bratato.sdk.common.callback.PairCallback;

class PaymentServiceImpl implements PaymentService {

    @Override
    public void startPay(final Activity activity, final PayData.Param payParam, int requestCode) {
        Intent intent = new Intent();
        intent.setAction("com.jz.sdk.payment.pay");
        // setPackage limits the intent to the caller's own app. If nothing there handles the
        // action, startActivityForResult throws ActivityNotFoundException; otherwise the outcome
        // arrives in onActivityResult under requestCode.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("payParam", payParam);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void queryBalance(PayData.Param payParam, final PairCallback<Integer, Object> callback) {
        PaymentModel model = new PaymentModel();
        model.getBalanceInfo(payParam, callback);
    }
}
