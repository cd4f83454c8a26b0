package com.bratato.googlepay.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.payment.order.PaymentManager;

import com.bratato.googlepay.database.a.OrderRepository;
import com.bratato.googlepay.database.entity.OrderInfoEntity;
import com.bratato.sdk.common.activity.Logger;
import com.bratato.sdk.common.callback.Callback;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Phaser;

/**
 * Rechecks every saved order in state "confirm" through PaymentManager. The results are only
 * logged.
 */
public class OrderCheckService extends JobIntentService {

    /**
     * JobIntentService requires the same job id on every enqueue for this service class.
     */
    private static final int JOB_ID = 1000;

    private final Logger loggerUtil = Logger.getLogger("MMS:OrderCheckService");
    private final OrderRepository biz = new OrderRepository();
    private final PaymentManager util = new PaymentManager();

    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, OrderCheckService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loggerUtil.info("onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loggerUtil.info("onDestroy()");
    }

    @Override
    protected void onHandleWork(Intent intent) {
        loggerUtil.info("onHandleWork()");
        try {
            // This job and the query are parties; each check joins as one until it answers.
            final Phaser pending = new Phaser(2);
            Callback<List<OrderInfoEntity>> listener = list -> {
                loggerUtil.info("listener:onHandleWork:onChange: " + (null == list ? 0 : list.size()));
                if (null != list && list.size() > 0) {
                    for (OrderInfoEntity e : list) {
                        pending.register();
                        util.checkPayment(e, (code, msg) -> {
                            loggerUtil.info(String.format(Locale.CHINA, "onHandleWork: %d , %s", code, msg));
                            pending.arriveAndDeregister();
                        });
                    }
                }
                pending.arriveAndDeregister();
            };
            // The query and the checks run asynchronously; onHandleWork waits until the query and
            // every check have answered, so the job (and its wake lock) lasts until then. The
            // catch covers only the submission, not exceptions thrown inside the listener.
            biz.queryOrdersByState("confirm", listener);
            pending.arriveAndAwaitAdvance();
        } catch (Exception e) {
            loggerUtil.error(e.getMessage(), e);
        }
    }
}
