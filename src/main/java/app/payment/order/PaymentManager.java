/*
 * Reports a stored order to the pay-check endpoint. It parses the order's saved info as the JSON
 * payload, adds the order ID and posts it through HttpClient2. The answer arrives later in
 * PaymentCheckCallback, which uses this object's log, orderDao and buildMessageJson to update
 * local storage and notify the caller.
 */
package app.payment.order;

import android.text.TextUtils;

import app.http.HttpClient2;

import com.bratato.googlepay.database.a.OrderRepository;
import com.bratato.googlepay.database.entity.OrderInfoEntity;
import com.bratato.payment.callback.ResultCallback;
import com.bratato.sdk.common.activity.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付校验
 */
public class PaymentManager {
    /**
     * 日志输出
     */
    final Logger log = Logger.create("MMS:Payment");
    /**
     * 订单关联
     */
    final OrderRepository orderDao = new OrderRepository();

    /**
     * 检查支付是否正常
     */
    public void checkPayment(final OrderInfoEntity order, ResultCallback callback) {

        // Starting from an empty object means empty or unparseable order info still produces a
        // payload, holding only order_id.
        JSONObject data = new JSONObject();
        if (!TextUtils.isEmpty(order.getOrderInfo())) {
            try {
                // If parsing throws, data keeps the empty object assigned above.
                data = new JSONObject(order.getOrderInfo());
            } catch (JSONException e) {
                log.error(e.getMessage(), e);
            }
        }

        // 追加订单ID到上报数据中
        try {
            // Any order_id already present in the saved info is overwritten with the entity's own
            // ID.
            data.put("order_id", order.getOrderId());
        } catch (JSONException e) {
            log.error(e.getMessage(), e);
        }

        // checkPayment returns right after the request is handed off, and the ResultCallback is
        // called later from PaymentCheckCallback.
        HttpClient2.getInstance().postJson("https://api.example/proxy/payCheck", data, new PaymentCheckCallback(this, callback, order));
    }

    /**
     * 构建JSON消息体
     * {
     * "ico" : "face_0",
     * "text" : "测试消息！"
     * }
     */
    public String buildMessageJson(String message) {
        // For the message "支付失败。" the result is a JSON string with ico set to face_0 and text set
        // to that message.
        try {
            JSONObject data = new JSONObject();
            data.put("ico", "face_0");
            data.put("text", message);
            return data.toString();
        } catch (JSONException e) {
            log.error(e.getMessage(), e);
        }

        // Reached only if building the JSON threw, so callers may receive null as the message.
        return null;
    }
}
