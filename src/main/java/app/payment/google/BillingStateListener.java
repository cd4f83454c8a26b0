/*
 * Handles the result of connecting a GooglePayProcessor's BillingClient, working through the
 * processor's package-visible fields and methods. Setup errors and a dropped connection end the
 * attempt with code -1 and a message. On success it first loads local orders in the "confirm"
 * state and re-checks each through the payment helper. Only when there are none does it ask the
 * store for in-app purchases: a purchase with a local order record is resumed, and otherwise
 * querySkuAndLaunchFlow starts a new purchase.
 */
package app.payment.google;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.bratato.googlepay.database.entity.OrderInfoEntity;
import com.bratato.sdk.common.callback.Callback;

import java.util.List;
import java.util.Locale;

class BillingStateListener implements BillingClientStateListener {

    /**
     * The processor whose logger, order store, helper and client this listener uses; its
     * billingClient must already be built, since the OK path queries purchases through it.
     */
    final GooglePayProcessor owner;

    BillingStateListener(GooglePayProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        owner.logger.log(String.format(Locale.CHINA,"BillingClient:startConnection:getResponseCode:%d getDebugMessage: %s",billingResult.getResponseCode(),billingResult.getDebugMessage()));
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                owner.logger.log("Google Server 服务断线: SERVICE_DISCONNECTED");
                owner.deliverResult(-1, owner.callbackHelper.buildMessageJson("Google Server 断线。"));
                return;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                owner.logger.log("Google Server 无法使用: BILLING_UNAVAILABLE，该地区不支持付费项目。");
                owner.deliverResult(-1, owner.callbackHelper.buildMessageJson("该地区不支持付费项目。"));
                return;
            case BillingClient.BillingResponseCode.OK:
                // Runs once the order store answers; a non-empty list of "confirm" orders means
                // each is re-checked with checkPayment and no new purchase is started.
                Callback<List<OrderInfoEntity>> callback = orderEntity -> {
                    owner.logger.log("listener:onHandleWork:onChange: " + (orderEntity == null ? 0 : orderEntity.size()));
                    if (orderEntity != null && orderEntity.size() > 0) {
                        for (OrderInfoEntity entity : orderEntity) {
                            owner.callbackHelper.checkPayment(entity, (resultCode, data) -> owner.deliverResult(resultCode, data));
                        }
                        return;
                    }

                    //获取谷歌订单可用的
                    PurchasesResponseListener purchaseListener = (responseCode, purchases) -> {
                        owner.logger.log(String.format(Locale.CHINA,"PurchasesResponseListener:getResponseCode:%d getDebugMessage: %s", responseCode.getResponseCode(), responseCode.getDebugMessage()));
                        if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            //失败
                            owner.logger.log("查询未消费商品失败。");
                            // A failed purchase query is not fatal; it falls through to a fresh
                            // purchase of the processor's product.
                            owner.querySkuAndLaunchFlow();
                            return;
                        }
                        if (purchases.size() <= 0) {
                            owner.querySkuAndLaunchFlow();
                            return;
                        }
                        // Each store purchase is looked up by its order id; a local match is
                        // resumed through handlePurchaseResult, which consumes or confirms and
                        // then verifies, and no match starts a new purchase flow.
                        for (Purchase it : purchases) {
                            Callback<OrderInfoEntity> infoCallback = orderInfoEntity -> {
                                owner.logger.log("listener:getByOrderId:onChange: " + (orderInfoEntity == null) + "\t size: " + purchases.size());
                                if (orderInfoEntity == null) {
                                    owner.querySkuAndLaunchFlow();
                                } else {
                                    owner.handlePurchaseResult(it, orderInfoEntity);
                                }
                            };
                            owner.orderDao.queryOrderById(it.getOrderId(), infoCallback);
                        }
                    };
                    owner.billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, purchaseListener);
                };
                // The order lookup is asynchronous, so everything on the OK path runs inside its
                // callback.
                owner.orderDao.queryOrdersByState("confirm", callback);
                break;
            // Any other setup code ends the attempt with -1, logging the code and debug message.
            default:
                owner.logger.log(String.format(Locale.CHINA,"Google Server 异常: responseCode: %d ， debugMessage: %s ",billingResult.getResponseCode(),billingResult.getDebugMessage()));
                owner.deliverResult(-1, owner.callbackHelper.buildMessageJson("Google Server 异常。"));
                break;
        }
    }


    @Override
    public void onBillingServiceDisconnected() {
        // A dropped connection is reported as a failure; no reconnect is attempted here.
        owner.logger.log("Google Server 连接断开: onBillingServiceDisconnected");
        owner.deliverResult(-1, owner.callbackHelper.buildMessageJson("Google Server 连接断开。"));
    }


}
