/*
 * Registers one shared GooglePayMethod instance with the payment manager, then queues background
 * order checking with an empty Intent and the context from the payment manager's config.
 */
package app.payment.google;

import android.content.Intent;

import com.bratato.googlepay.service.OrderCheckService;
import com.bratato.payment.PaymentManager;
import com.bratato.sdk.common.activity.Logger;

/**
 * register google payment
 */
public class GooglePayRegister {
    private static final Logger logger = Logger.create("MMS:Payment");
    private static final GooglePayMethod method = new GooglePayMethod();
    public static void register() {
        logger.debug("GooglePayRegister--> register……");
        PaymentManager.getInstance().registerPaymentMethod(method);
        OrderCheckService.enqueueWork(PaymentManager.getInstance().getConfig().getContext(), new Intent());
    }
}
