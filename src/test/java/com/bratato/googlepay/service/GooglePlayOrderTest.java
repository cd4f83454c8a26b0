/*
 * Tests the Google Play payment method and the re-check of stored orders against a StubServer.
 * setUp signs a user in on the server, stores that user's token in preferences, and runs
 * initDelayedSdk so payment methods are registered before any screen opens. One test pays through
 * PaymentActivity with the Google row selected, and expects an unpaid failure with no balance
 * change. The other fills the Room order table with "confirm" rows, sets per-order server answers
 * through PayApi, and runs OrderCheckService's onHandleWork on a plain thread to see which rows
 * remain and what balance results. Reads and writes to the table go through offMain.
 */
package com.bratato.googlepay.service;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bratato.divination.common.base.BaseApplication;
import com.bratato.divination.common.pay.CoinPayStrategy;
import com.bratato.divination.common.util.PrefsStore;
import com.bratato.googlepay.database.AppDatabaseHolder;
import com.bratato.googlepay.database.b.OrderInfoDao;
import com.bratato.googlepay.database.entity.OrderInfoEntity;
import com.bratato.payment.R;
import com.bratato.payment.model.PayData;
import com.bratato.payment.view.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.PayApi;
import stubserver.Store;
import stubserver.StubServer;

import static com.bratato.divination.unchina.activists.JZLoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J24: the Google Play method on the payment screen (the Play Store is absent, so billing answers
 * unpaid), and the re-check of stored "confirm" orders through proxy/payCheck.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayOrderTest {

    private StubServer server;
    /**
     * The server's own record of the signed-in user; balance is read straight from it after each
     * run.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server.address", server.url());
        user = server.store.signIn("13800000024");
        Application app = RuntimeEnvironment.getApplication();
        // Storing the server-issued token under the "Token" key makes the app act as this user.
        PrefsStore.putValue(app, "Token", user.token);
        // what agreeing to the protocol runs: the payment module and the Google method register here
        ((BaseApplication) app).initDelayedSdk();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("server.address");
    }

    @Test
    public void googlePayWithoutPlayStoreAnswersUnpaid() throws Exception {
        PayData.Param param = new PayData.Param();
        param.money = 6;
        param.order.put("report_id", "R24");
        param.paymentStrategy = new CoinPayStrategy();
        Intent intent = new Intent("com.jz.sdk.payment.pay").putExtra("payParam", param);
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        ViewGroup rows = screen.findViewById(R.id.buttons_layout);
        // the coin method and the Google method that GooglePayRegister added
        await(() -> rows.getChildCount() == 2);
        // Index 1 is the Google row, the second after the coin row; clicking it selects Google
        // before the confirm-payment button is pressed.
        rows.getChildAt(1).performClick();
        findText(screen.getWindow().getDecorView(), "确认支付").performClick();
        await(screen::isFinishing);

        // Code -1 is a failure, its message names the unsupported region, and the balance stays 0
        // because nothing was credited.
        PayData.Result result = (PayData.Result) shadowOf(screen).getResultIntent().getSerializableExtra("payResult");
        assertEquals(-1, result.code);
        assertTrue(result.msgbox, result.msgbox.contains("该地区不支持付费项目"));
        assertEquals(0, user.balance);
    }

    @Test
    public void storedOrdersAreRecheckedThroughPayCheck() throws Exception {
        // Four rows in state "confirm", each with order info whose purchase_token is "t-" plus the
        // id, for example "t-GPA.200".
        for (String id : new String[]{"GPA.200", "GPA.400", "GPA.500", "GPA.unpaid"}) {
            OrderInfoEntity entity = new OrderInfoEntity();
            entity.setOrderId(id);
            entity.setOrderInfo("{\"pay_type\":\"googlePay\",\"product_id\":\"com.example.divinaiton18\",\"purchase_token\":\"t-" + id + "\"}");
            entity.setState("confirm");
            offMain(() -> dao().insert(entity));
        }
        // GPA.200 is marked paid, GPA.400 and GPA.500 answer payCheck with those codes, and
        // GPA.unpaid gets no setup.
        PayApi.markPaid(server, "GPA.200");
        PayApi.answerPayCheck(server, "GPA.400", 400);
        PayApi.answerPayCheck(server, "GPA.500", 500);

        // The service is only created, not started; handleWork calls onHandleWork directly.
        OrderCheckService service = Robolectric.buildService(OrderCheckService.class).create().get();
        handleWork(service);
        // the job lasts until the checks have answered: GPA.200 is already paid out when it ends
        assertEquals(1800, user.balance);

        // 200 (paid) and 400 (refunding) remove the row; 500 and the unpaid answer keep it for the next run
        await(() -> ids().equals(List.of("GPA.500", "GPA.unpaid")));
        // A second run leaves the same two rows and the same 1800 balance, so rechecking the 500
        // and unpaid rows credits nothing. The sleep and idle let any late work from the run land
        // before the checks.
        handleWork(service);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("GPA.500", "GPA.unpaid"), ids());
        assertEquals(1800, user.balance);
    }

    /** JobIntentService runs onHandleWork on its own thread; the job ends when it returns. */
    private static void handleWork(OrderCheckService service) throws InterruptedException {
        // Skips enqueueWork and calls the work method on a new thread; await polls until that
        // thread ends, within its 5 s limit.
        Thread work = new Thread(() -> service.onHandleWork(new Intent()));
        work.start();
        await(() -> !work.isAlive());
    }

    private static OrderInfoDao dao() {
        return AppDatabaseHolder.getDatabase().orderInfoDao();
    }

    /**
     * Order ids of the rows still in state "confirm", in the order the DAO returns them; the
     * comparisons with List.of depend on that order.
     */
    private static List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (OrderInfoEntity e : offMain(() -> dao().findByState("confirm"))) {
            ids.add(e.getOrderId());
        }
        return ids;
    }

    /** Room refuses the main thread, which is the test's thread here. */
    private static <T> T offMain(Callable<T> call) {
        // Runs call on a new thread and joins it. An exception from the call, or an interrupted
        // join, is rethrown on the caller wrapped in IllegalStateException. The result may be
        // null.
        AtomicReference<T> out = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                out.set(call.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (error.get() != null) {
            throw new IllegalStateException(error.get());
        }
        return out.get();
    }

    /**
     * Depth-first search from view that returns the first TextView whose characters equal text
     * (contentEquals ignores spans), or null. It is public so PaymentJobsTest can reuse it.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
