/*
 * Presenter between the payment screen and PaymentModel. It forwards balance lookups directly. For
 * order creation and queries, it shows a shared loading dialog, calls the model, and dismisses the
 * dialog before passing on the model's code and message. GooglePay orders skip the server and are
 * answered at once with a JSON order built locally. Recharge strategies fetch the client IP first.
 */
package com.bratato.payment.presenter;

import androidx.fragment.app.FragmentActivity;

import com.bratato.payment.PaymentMethod;
import com.bratato.payment.model.PayData;
import com.bratato.payment.model.PaymentModel;
import com.bratato.sdk.common.activity.Logger;
import com.bratato.sdk.common.callback.PairCallback;
import com.bratato.sdk.common.widget.LoadingFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付引导 Presenter。
 */
public class PaymentPresenterImpl implements PaymentPresenter {

  private final PaymentModel model;
  private final Logger log = Logger.create("MMS:Payment") ;
  private final FragmentActivity fragment;
  /**
   * createPay and queryPay reuse this one loading instance, so overlapping calls share it.
   */
  private final LoadingFragment loading;

  public PaymentPresenterImpl(FragmentActivity fragment) {
    this.fragment = fragment;
    this.model = new PaymentModel();
    this.loading = LoadingFragment.create();
  }

  @Override
  public void getBalance(PayData.Param param, PairCallback<Integer, Object> callback) {
    // No loading dialog is shown here; the callback goes straight to the model.
    model.getBalanceInfo(param, callback);
  }


  @Override
  public void createPay(PayData.Param param, PaymentMethod method, PairCallback<Integer, String> callback) {
    if(method.getKey().equals("GooglePay")){
      // 谷歌直接跳过预支付
      log.debug("谷歌支付跳过预支付") ;
      // Copies the order so these keys can be added without changing param.order.
      Map<String, Object> orderMap = new HashMap<>(param.order) ;

      // Both ids take the method's amount for param.money.
      orderMap.put("skuId", method.getAmount(param.money)) ;
      orderMap.put("product_id", method.getAmount(param.money)) ;
      // Subscription strategies report the method's category; all others report its type.
      orderMap.put("pay_type", param.paymentStrategy.sub() ? method.getCategory() : method.getType()) ;
      orderMap.put("request_id", getRequestId()) ;
      // Code 1 with the map as JSON, which GooglePayMethod.pay parses.
      callback.accept(1, new JSONObject(orderMap).toString());
      // Only the paths that call the server show loading, so the GooglePay path never shows the
      // dialog.
      return; } loading.show(this.fragment);
    if (param.paymentStrategy.recharge()) {
      // Recharge needs the IP first, and it is written into the caller's param.order before
      // recharge is requested.
      this.model.ip(ip -> {
        param.order.put("ip", ip);
        this.model.recharge(param, method, (code, message) -> {
          this.loading.dismiss();
          callback.accept(code, message);
        });
      });
    } else {
      this.model.createPay(param, method, (code, message) -> {
        this.loading.dismiss();
        callback.accept(code, message);
      });
    }
  }

  @Override
  public void queryPay(PayData.Param param, PaymentMethod method, PairCallback<Integer, String> callback) {
    this.loading.show(this.fragment);
    this.model.queryPay(param, method, (code, message) -> {
      this.loading.dismiss();
      callback.accept(code, message);
    });
  }

  /**
   * Random string from the model, used as request_id in the GooglePay order.
   */
  public String getRequestId() {
    return model.getRandomString() ;
  }
}
