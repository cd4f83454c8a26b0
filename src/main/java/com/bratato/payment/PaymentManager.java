/*
 * Keeps one process-wide instance that owns the PaymentConfig, the TextStyle and the payment
 * methods keyed by getKey(). init creates the instance on its first call. On every call, init
 * overwrites the context, token and product line, registers CoinPaymentMethod and adds a
 * NetworkInterceptor to HttpClient2. getInstance returns null until init has run.
 */
package com.bratato.payment;

import android.app.Application;

import app.http.HttpClient2;

import com.bratato.payment.network.NetworkInterceptor;
import com.bratato.sdk.common.activity.Logger;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class PaymentManager {

    private static PaymentManager instance;
    private static final Logger logger = Logger.getLogger("MMS:Payment");
    /**
     * LinkedHashMap keeps registration order; a later method with the same key replaces the
     * earlier one but keeps its original position.
     */
    private final Map<String, PaymentMethod> methodMap = new LinkedHashMap<>();
    private final PaymentConfig config = new PaymentConfig();
    private final TextStyle textStyle = new TextStyle();

    private PaymentManager() {
    }

    public static PaymentManager getInstance() {
        return instance;
    }

    public PaymentConfig getConfig() {
        return config;
    }

    public Map<String, PaymentMethod> getPaymentMethods() {
        return methodMap;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public static synchronized PaymentManager init(Application application, String token, int productLine) {
        if (null == instance) {
            synchronized (PaymentManager.class) {
                if (null == instance) {
                    instance = new PaymentManager();
                }
            }
        }
        // The token is masked in the log, and only the product line is printed.
        logger.debug(String.format(Locale.CHINA, "PayServiceFactory---> Init token: *** -- productLine: %d", productLine));
        PaymentConfig config = instance.config;
        config.setContext(application.getApplicationContext());
        config.setToken(token);
        config.setProductLine(productLine);

        CoinPaymentMethod coin = new CoinPaymentMethod();
        instance.methodMap.put(coin.getKey(), coin);

        HttpClient2.getInstance().addInterceptor(new NetworkInterceptor());
        return instance;
    }

    public void registerPaymentMethod(PaymentMethod method) {
        methodMap.put(method.getKey(), method);
    }
}
