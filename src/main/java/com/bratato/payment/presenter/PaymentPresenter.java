package com.bratato.payment.presenter;

import com.bratato.payment.PaymentMethod;
import com.bratato.payment.model.PayData;
import com.bratato.sdk.common.callback.PairCallback;

/**
 * 支付引导页 Presenter
 */
public interface PaymentPresenter {
  //获取余额信息
  void getBalance(PayData.Param param, PairCallback<Integer, Object> callback) ;
  //创建订单
  void createPay(PayData.Param param, PaymentMethod method, PairCallback<Integer, String> callback);
  //查询订单信息
  void queryPay(PayData.Param param, PaymentMethod method, PairCallback<Integer, String> callback);
}
