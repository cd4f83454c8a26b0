/*
 * Receives the outcome of the payment-check report that PaymentManager.checkPayment posts and
 * turns it into a ResultCallback result. A 200 status deletes the local order and passes the raw
 * response body with code 0. A 400 status deletes the order and reports -1. Other statuses and
 * transport failures report -1 but keep the stored order. All messages are built with the
 * manager's buildMessageJson, and logging and deletion use its log and orderDao.
 */
package app.payment.order;

import app.net.http.callback.ResponseCallback;

import com.bratato.googlepay.database.entity.OrderInfoEntity;
import com.bratato.payment.callback.ResultCallback;

class PaymentCheckCallback implements ResponseCallback {
    /**
     * The manager that started the check, whose logger, order store and message builder this
     * callback uses.
     */
    final PaymentManager outer;
    /**
     * 请求完成之后的回调
     */
    final ResultCallback callback;
    /**
     * 当前订单
     */
    final OrderInfoEntity order;

    PaymentCheckCallback(PaymentManager paymentManager, ResultCallback callback, OrderInfoEntity order) {
        this.outer = paymentManager;
        this.callback = callback;
        this.order = order;
    }

    @Override
    public void onFailure() {
        outer.log.info("上报订单信息失败。");
        // The stored order is left in place, so it remains in the database after a failed report.
        callback.onResult(-1, outer.buildMessageJson("支付失败。"));
    }

    @Override
    public void onResponse(int code, String body) {
        if (code == 200) {
            // 成功后将订单从数据库中删除
            outer.log.info("上报订单信息成功。");
            outer.orderDao.deleteOrder(order.getOrderId());
            // On success the server's body is forwarded unchanged, not wrapped by
            // buildMessageJson.
            callback.onResult(0, body);
            return;
        }

        if (code == 400) {
            // 订单退款中，移除本地订单
            outer.log.info("订单状态为退款中。");
            outer.orderDao.deleteOrder(order.getOrderId());
            callback.onResult(-1, outer.buildMessageJson("支付异常，请重试或重启应用，如果未能解决，请联系客服 example_support 处理问题。"));
            return;
        }

        // 其它状态码按支付异常处理
        callback.onResult(-1, outer.buildMessageJson("支付异常，请重试或重启应用，如果未能解决，请联系客服 example_support 处理问题。"));
    }
}
