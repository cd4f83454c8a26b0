/*
 * Posts JSON requests for balance, client IP, new orders, recharges and payment checks through
 * HttpClient2, and turns each answer into a code and a payload for the caller. Every request goes
 * through post, which reports a network failure as code -1 with a null body; parse and message
 * then turn any body into JSON or a fallback message box. createPay and recharge share order and
 * store the server's order_id, which queryPay later sends, so queryPay needs one of them to have
 * succeeded first.
 */
package com.bratato.payment.model;

import app.http.HttpClient2;
import app.net.http.callback.ResponseCallback;

import com.bratato.payment.PaymentMethod;
import com.bratato.payment.url.PayUrls;
import com.bratato.sdk.common.callback.Callback;
import com.bratato.sdk.common.callback.PairCallback;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay/* requests of the payment screen, and the balance they answer. Callbacks get code 1 on
 * success; any other code comes with message box JSON ({"ico", "text"}).
 */
public class PaymentModel {

    /**
     * Set on the fresh PaymentModel that getBalanceInfo passes to its callback; optInt leaves 0
     * for a missing key.
     */
    public int balance;
    public int divination_count;
    public int report_count;

    /**
     * The order that createPay or recharge made last; queryPay checks it.
     */
    private String orderId;

    public void getBalanceInfo(PayData.Param param, PairCallback<Integer, Object> callback) {
        // Success needs code 200 and a JSON object body; otherwise the callback gets -1 with the
        // message JSON as its Object payload.
        post(PayUrls.getInstance().balanceUrl(), new HashMap<>(), (code, body) -> {
            JSONObject json = parse(body);
            if (code != 200 || json == null) {
                callback.accept(-1, message(body, "余额查询失败。"));
                return;
            }
            PaymentModel model = new PaymentModel();
            model.balance = json.optInt("balance");
            model.divination_count = json.optInt("divination_count");
            model.report_count = json.optInt("report_count");
            callback.accept(1, model);
        });
    }

    public void ip(Callback<String> callback) {
        post(PayUrls.getInstance().ipUrl(), new HashMap<>(), (code, body) -> {
            JSONObject json = parse(body);
            // A bad code, a network failure or a missing ip key all give the caller an empty
            // string, never null.
            callback.accept(code == 200 && json != null ? json.optString("ip") : "");
        });
    }

    public void recharge(PayData.Param param, PaymentMethod method, PairCallback<Integer, String> callback) {
        order(PayUrls.getInstance().rechargeUrl(), param, method, callback);
    }

    public void createPay(PayData.Param param, PaymentMethod method, PairCallback<Integer, String> callback) {
        order(PayUrls.getInstance().newUrl(), param, method, callback);
    }

    public void queryPay(PayData.Param param, PaymentMethod method, PairCallback<Integer, String> callback) {
        Map<String, Object> request = new HashMap<>();
        // orderId is null before any order succeeded. A 200 answer with paid true gives 1;
        // anything else gives -1. Each result carries the body's msg_box or a fallback box.
        request.put("order_id", orderId);
        post(PayUrls.getInstance().checkUrl(), request, (code, body) -> {
            JSONObject json = parse(body);
            if (code == 200 && json != null && json.optBoolean("paid")) {
                callback.accept(1, message(body, "支付成功。"));
            } else {
                callback.accept(-1, message(body, "支付未完成。"));
            }
        });
    }

    public String getRandomString() {
        // Draws 32 characters, each from these 62 letters and digits, with SecureRandom, giving a
        // fresh request_id for each order call.
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    private void order(String url, PayData.Param param, PaymentMethod method, PairCallback<Integer, String> callback) {
        // Copies the caller's order map so the keys added below leave param.order unchanged; a key
        // of the same name already in the map is overwritten.
        Map<String, Object> request = new HashMap<>(param.order);
        request.put("money", param.money);
        request.put("product_id", method.getAmount(param.money));
        // sub() true sends the method's category and false its type; param.paymentStrategy must
        // not be null here.
        request.put("pay_type", param.paymentStrategy.sub() ? method.getCategory() : method.getType());
        request.put("platform", method.getPlatform());
        request.put("request_id", getRandomString());
        post(url, request, (code, body) -> {
            JSONObject json = parse(body);
            if (code == 200 && json != null) {
                // optString gives an empty string when order_id is missing, and that empty id is
                // what queryPay then sends. Code 1 hands the raw body to the caller.
                orderId = json.optString("order_id");
                callback.accept(1, body);
            } else {
                callback.accept(-1, message(body, "下单失败。"));
            }
        });
    }

    /**
     * Connects HttpClient2 to a single PairCallback: onFailure becomes (-1, null), and a response
     * passes its HTTP code and body unchanged. For example, a dropped connection in queryPay
     * yields (-1, null); parse(null) is null, so message builds the fallback box.
     */
    private static void post(String url, Map<String, Object> request, PairCallback<Integer, String> done) {
        HttpClient2.getInstance().postJson(url, new JSONObject(request), new ResponseCallback() {
            @Override
            public void onFailure() {
                done.accept(-1, null);
            }

            @Override
            public void onResponse(int code, String json) {
                done.accept(code, json);
            }
        });
    }

    /**
     * A null body and non-object text, a JSON array included, both become null, so callers test
     * only for null.
     */
    private static JSONObject parse(String body) {
        try {
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The body's msg_box when it has one, else a box with the fallback text.
     */
    private static String message(String body, String fallback) {
        // Example: the body {"msg_box":{"text":"x"}} returns {"text":"x"}. A body that is null,
        // not JSON or without a msg_box object returns {"ico":"face_5","text":fallback}.
        JSONObject json = parse(body);
        JSONObject box = json == null ? null : json.optJSONObject("msg_box");
        if (box != null) {
            return box.toString();
        }
        try {
            return new JSONObject().put("ico", "face_5").put("text", fallback).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
