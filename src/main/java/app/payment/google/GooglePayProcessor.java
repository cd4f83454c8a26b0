/*
 * Runs one Google Play purchase for a single product id, from connecting the BillingClient through
 * consuming the purchase and checking it with the payment helper. startPurchase must be called
 * first. It builds the client with a purchase-update listener and connects with a
 * BillingStateListener, which resumes stored orders or calls querySkuAndLaunchFlow to open the
 * purchase screen. Purchases are saved in the local order store, consumed if not yet acknowledged,
 * marked "confirm" and then checked. Each path ends in notifyResult, which closes the dialog and
 * the connection and reports to the activity if it implements ResultCallback.
 */
package app.payment.google;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.payment.order.PaymentManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bratato.googlepay.database.a.OrderRepository;
import com.bratato.googlepay.database.entity.OrderInfoEntity;
import com.bratato.payment.callback.ResultCallback;
import com.bratato.sdk.common.activity.Logger;
import com.bratato.sdk.common.widget.LoadingFragment;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包含 订单查询 订单状态判断 Google 订单消费等
 */
public class GooglePayProcessor {

    final Logger logger = Logger.create("MMS:Payment");
    private final LoadingFragment loadingDialog = LoadingFragment.create();

    /**
     * Local order records keyed by store order id; BillingStateListener also reads them to resume
     * orders from earlier attempts.
     */
    final OrderRepository orderDao = new OrderRepository();
    final PaymentManager callbackHelper = new PaymentManager();

    private final FragmentActivity activity;
    private final String productId;
    private final Map<String, Object> extras;
    /**
     * Set only when the hosting activity implements ResultCallback; otherwise outcomes are not
     * passed on to anyone.
     */
    private ResultCallback callback;

    /**
     * Package-visible so BillingStateListener can query purchases; it is null before startPurchase
     * and again after notifyResult.
     */
    BillingClient billingClient;

    public GooglePayProcessor(FragmentActivity activity, String productId, Map<String, Object> obj) {
        this.activity = activity;
        this.productId = productId;
        this.extras = obj;
        if (activity instanceof ResultCallback) {
            callback = (ResultCallback) activity;
        }
        // The dialog stays up from construction until notifyResult dismisses it.
        loadingDialog.show(this.activity);
    }

    // Lets BillingStateListener report a result
    void deliverResult(int code, String json) {
        notifyResult(code, json);
    }

    /**
     * Asks for details of this processor's one product id and, when the store returns a matching
     * SKU, launches the purchase screen.
     */
    final void querySkuAndLaunchFlow() {
        SkuDetailsResponseListener skuDetailsResponseListener = (responseCode, skuDetailsList) -> {
            logger.log(String.format(Locale.CHINA,"BillingClient:querySkuDetailsAsync:getResponseCode:%d getDebugMessage: %s",responseCode.getResponseCode(),responseCode.getDebugMessage()));
            if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                    logger.log( "查询商品 SKU List 为空。");
                    notifyResult(-1, callbackHelper.buildMessageJson("支付失败。"));
                    return;
                }
                for (SkuDetails skuDetails : skuDetailsList) {
                    //商品id
                    if (productId.equals(skuDetails.getSku())) {
                        //调起支付
                        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                        builder.setSkuDetails(skuDetails);
                        BillingFlowParams flowParams = builder.build();
                        // Only the launch code is logged here; the purchase outcome arrives later
                        // through the PurchasesUpdatedListener set in startPurchase.
                        int response = billingClient.launchBillingFlow(activity, flowParams)
                                .getResponseCode();
                        logger.log( String.format(Locale.CHINA,"launchBillingFlow: code: %d", response));
                        return;
                    }
                }
            } else {
                logger.log(String.format(Locale.CHINA,"商品 Sku 查询失败:responseCode:%d getDebugMessage: %s",responseCode.getResponseCode(),responseCode.getDebugMessage()));
                notifyResult(-1, callbackHelper.buildMessageJson("支付失败。"));
            }

        };
        //调起谷歌支付
        SkuDetailsParams.Builder billingParams = SkuDetailsParams.newBuilder();
        billingParams.setSkusList(Collections.singletonList(productId));
        billingParams.setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(billingParams.build(),skuDetailsResponseListener);
    }

    void handlePurchaseResult(Purchase purchase, OrderInfoEntity entity){
        handlePurchase(purchase,entity);
    }

    /**
     * Dismisses the dialog and ends the connection before the callback runs; billingClient is set
     * to null, so no billing call may follow this.
     */
    private void notifyResult(int code, String json) {
        //销毁chconnect
        loadingDialog.dismiss();
        billingClient.endConnection();
        billingClient = null;
        if (callback != null)
            callback.onResult(code, json);
    }

    public void startPurchase() {
        // Receives the outcome of the purchase screen; it is set on the client before connecting,
        // so it is in place when the flow launches.
        PurchasesUpdatedListener purchaseListener = (responseCode, purchases) -> {
            logger.log(String.format(Locale.CHINA,"BillingClient:Listener:getResponseCode:%d getDebugMessage: %s",responseCode.getResponseCode(),responseCode.getDebugMessage()));
            switch (responseCode.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    if (purchases == null || purchases.size() <= 0) {
                        logger.log("purchase list is null");
                        notifyResult(-1, callbackHelper.buildMessageJson("购买失败！"));
                        return;
                    }
                    for (Purchase it : purchases) {
                        logger.log( "购买成功: " + it.toString() + "\t size: " + purchases.size());
                        // The caller's extras plus the purchase token become the order's JSON, so
                        // the order can be checked again later from the local record.
                        JSONObject object = new JSONObject(extras);
                        try {
                            object.put("purchase_token", it.getPurchaseToken());
                        } catch (JSONException e) {
                            logger.log(e.getMessage(),e);
                        }
                        OrderInfoEntity entity = new OrderInfoEntity();
                        entity.setOrderId(it.getOrderId());
                        entity.setOrderInfo(object.toString());
                        // The order is saved before consumption, so a later connection can find it
                        // by order id in BillingStateListener.
                        orderDao.insertOrder(entity);
                        handlePurchase(it, entity);
                    }
                    break;
                // An item already owned, a user cancel and any other code each end the attempt
                // with -1 and a matching message.
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    //item already owner 重复购买
                    logger.log("重复购买");
                    notifyResult(-1, callbackHelper.buildMessageJson("重复购买"));
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    logger.log( "用户取消");
                    notifyResult(-1, callbackHelper.buildMessageJson("用户取消"));
                    break;
                default:
                    logger.log(String.format(Locale.CHINA,"初始化发现其他错误:responseCode: %d ， debugMessage: %s ",responseCode.getResponseCode(),responseCode.getDebugMessage()));
                    notifyResult(-1, callbackHelper.buildMessageJson("该地区不支持付费项目。"));
                    break;
            }
        };

        // Connecting comes last, after the client and both listeners exist; BillingStateListener
        // carries the flow on once setup finishes.
        BillingStateListener billingClientStateListener = new BillingStateListener(this);
        BillingClient.Builder billingParams = BillingClient.newBuilder(activity);
        billingParams.enablePendingPurchases();
        billingParams.setListener(purchaseListener);
        billingClient = billingParams.build();
        //chconnect
        billingClient.startConnection(billingClientStateListener);
    }

    /**
     * Only purchases in the PURCHASED state go on; pending or unknown states end in failure. An
     * unacknowledged purchase is consumed first, and its order is marked "confirm" only if
     * consumption returns OK with a non-empty token. An acknowledged purchase is marked "confirm"
     * and checked right away.
     */
    private void handlePurchase(Purchase purchases, OrderInfoEntity entity) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            //已经支付成功
            //判断是否已确认
            if (!purchases.isAcknowledged()) {
                //没有确认收货
                ConsumeParams.Builder builer = ConsumeParams.newBuilder();
                builer.setPurchaseToken(purchases.getPurchaseToken());
                ConsumeParams params = builer.build();
                ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                    logger.log(String.format(Locale.CHINA,"consumeResponseListener:getResponseCode:%d getDebugMessage: %s",billingResult.getResponseCode(),billingResult.getDebugMessage()));
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !TextUtils.isEmpty(purchaseToken)) {
                        logger.log("消耗商品成功");
                        // Marking the order "confirm" before the server check lets
                        // BillingStateListener re-check it on a later connection if the check does
                        // not finish.
                        orderDao.updateOrderState(purchases.getOrderId(), "confirm");
                        //服务器支付成功后，在验证
                        callbackHelper.checkPayment(entity, (code, data) -> notifyResult(code, data));
                    } else {
                        logger.log(String.format(Locale.CHINA,"消耗商品失败:responseCode%d , debugMessage: %s, purchaseToken: %s",billingResult.getResponseCode(),billingResult.getDebugMessage(),purchaseToken));
                        notifyResult(-1, callbackHelper.buildMessageJson("消费失败,如已付款超时会自动退款。"));
                    }
                };
                // Consuming also acknowledges the purchase, so the same product can be bought
                // again.
                billingClient.consumeAsync(params, listener);
            } else {
                orderDao.updateOrderState(purchases.getOrderId(), "confirm");
                callbackHelper.checkPayment(entity, (code, data) -> notifyResult(code, data));
                logger.log("已经确认收款");
            }
        } else {
            //处于 pending 或 Unknown 状态
            logger.log(String.format(Locale.CHINA,"module.purchaseState:%s",purchases.getPurchaseState()));
            notifyResult(-1, callbackHelper.buildMessageJson("购买失败。"));
        }
    }


}
