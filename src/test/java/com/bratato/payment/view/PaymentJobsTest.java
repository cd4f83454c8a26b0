/*
 * Tests coin payment, recharge and the wallet screen against a StubServer, with a signed-in user
 * who owns one unpaid report "R6". Payment screens are opened either through startPay from a bare
 * host activity, or through Router for recharge and the wallet, whose intents nextStarted waits
 * for. Each result arrives as the PayData.Result in the finishing screen's result intent. The
 * tests check it together with the user's balance and the report's "pay" flag on the server. Text
 * is found with findText from GooglePlayOrderTest, and boxes with the login test's helpers.
 */
package com.bratato.payment.view;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratato.divination.common.base.BaseApplication;
import com.bratato.divination.common.pay.CoinPayStrategy;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.util.PrefsStore;
import com.bratato.divination.profile.activists.RechargeActivity;
import com.bratato.divination.profile.activists.WalletActivity;
import com.bratato.payment.PaymentServiceFactory;
import com.bratato.payment.R;
import com.bratato.payment.model.PayData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import stubserver.Json;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubServer;

import static com.bratato.divination.unchina.activists.JZLoginActivityTest.await;
import static com.bratato.divination.unchina.activists.JZLoginActivityTest.boxText;
import static com.bratato.divination.unchina.activists.JZLoginActivityTest.shownText;
import static com.bratato.googlepay.service.GooglePlayOrderTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6 (pay a reading with coins), J23 (recharge) and J22 (wallet), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private StubServer server;
    private Store.User user;
    /**
     * The same map object sits in user.reports, so when the server sets "pay" the change is seen
     * here directly.
     */
    private Map<String, Object> report;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server.address", server.url());
        user = server.store.signIn("13800000006");
        report = Json.map("id", "R6", "pay", false);
        user.reports.add(report);
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore.putValue(app, "Token", user.token);
        // what agreeing to the protocol runs: the payment module registers its methods here
        ((BaseApplication) app).initDelayedSdk();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("server.address");
    }

    @Test
    public void payReadingWithCoins() throws Exception {
        // 1000 store units show as balance 10, and paying 6 leaves 400: 1000 − 400 = 600, so one
        // shown coin is 100 units.
        user.balance = 1000;
        PaymentActivity screen = openPaymentScreen(546);
        assertTrue(text(screen, "元寳支付（余额 10）") != null);
        text(screen, "确认支付").performClick();

        PayData.Result result = result(screen);
        assertEquals(1, result.code);
        assertEquals(400, user.balance);
        assertEquals(true, report.get("pay"));
    }

    @Test
    public void notEnoughCoinsFailsAndClosingPaysNothing() throws Exception {
        // With the balance at 0 the coin payment fails with a not-enough-coins message, and the
        // report stays unpaid.
        PaymentActivity screen = openPaymentScreen(546);
        text(screen, "确认支付").performClick();
        PayData.Result result = result(screen);
        assertEquals(-1, result.code);
        assertTrue(result.msgbox, result.msgbox.contains("元寳不足"));
        assertEquals(false, report.get("pay"));

        PaymentActivity closed = openPaymentScreen(546);
        ((ViewGroup) closed.findViewById(R.id.buttons_layout).getParent()).getChildAt(0).performClick();
        assertEquals(0, result(closed).code);
        assertEquals(0, user.balance);
    }

    @Test
    public void rechargeOffersOnlyGooglePlayWhichAnswersUnpaidWithoutTheStore() throws Exception {
        Router.navigate("/profile/recharge");
        Intent open = nextStarted();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, open).setup().get();
        for (String level : new String[]{"6 元寳", "18 元寳", "40 元寳", "120 元寳", "240 元寳", "480 元寳"}) {
            assertNotNull(level, text(recharge, level));
        }
        recharge.findViewById(com.bratato.divination.R.id.level_4_layout).performClick();
        // The selection line reads ¥108 plus 12 free, which adds up to the 120 level in the list.
        assertNotNull(text(recharge, "已选： ¥ 108 送 12 套餐"));

        recharge.findViewById(com.bratato.divination.R.id.confirm_pay_btn).performClick();
        // Confirming starts PaymentActivity with request 1; the test builds that screen and later
        // passes its result back with the same code.
        ShadowActivity.IntentForResult started = shadowOf(recharge).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        ViewGroup rows = screen.findViewById(R.id.buttons_layout);
        await(() -> rows.getChildCount() > 0);
        // coins are not bought with coins: Google Play is the one method offered
        assertEquals(1, rows.getChildCount());
        assertNotNull(text(screen, "谷歌支付"));

        // the Play Store is absent, so billing answers unpaid and the failure box follows
        text(screen, "确认支付").performClick();
        assertEquals(-1, result(screen).code);
        // Delivers the payment screen's result intent to recharge's onActivityResult, as the
        // system would after that screen finished.
        shadowOf(recharge).callOnActivityResult(1, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // the payment screen's loading dialog may show last, so the box is looked for among all shown
        assertTrue(new ArrayList<>(ShadowDialog.getShownDialogs()).stream().anyMatch(d ->
                d.findViewById(com.bratato.divination.R.id.hint_view) != null && "该地区不支持付费项目。".equals(shownText(d))));
        assertEquals(0, user.balance);
    }

    @Test
    public void walletShowsBalanceRowsCopyAndRecharge() throws Exception {
        // Set under the store lock. 2500 units show as "25", and the 1800-coin order shows as "+18
        // 元寳", using the same factor of 100.
        synchronized (server.store) {
            user.balance = 2500;
            user.orders.add(Json.map("order_id", "P77", "kind", "recharge", "money", 18, "pay_type", "googlePay",
                    "paid", true, "coins", 1800, "time", "2026-12-16 12:00"));
        }
        Router.navigate("/profile/Wallet");
        Intent open = nextStarted();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, open).setup().get();
        RecyclerView list = wallet.findViewById(com.bratato.divination.R.id.recy_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        // A RecyclerView binds its rows only when measured and laid out; without this, findText
        // would not find the row texts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("25", ((TextView) wallet.findViewById(com.bratato.divination.R.id.count_tv)).getText().toString());
        assertNotNull(text(wallet, "+18 元寳"));
        assertNotNull(text(wallet, "订单号：P77"));

        // Copying puts the order id on the clipboard and raises a box with copy_success; the idle
        // lets the box show before its text is read.
        wallet.findViewById(com.bratato.divination.R.id.copy_view).performClick();
        ClipboardManager clipboard = (ClipboardManager) wallet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("P77", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(wallet.getString(com.bratato.divination.R.string.copy_success), shownText(ShadowDialog.getLatestDialog()));

        wallet.findViewById(com.bratato.divination.R.id.pay_btn).performClick();
        assertEquals(RechargeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // rows the server fails without a message box: the app's own words show
        server.route("/pay/balanceList", req -> new Reply(502, "text/plain", "Bad Gateway".getBytes()));
        Robolectric.buildActivity(WalletActivity.class, open).setup();
        assertEquals("实不相瞒，我上知天文，下知地理。", boxText());
        server.route("/pay/balanceList", req -> new Reply(401, "text/plain", "Unauthorized".getBytes()));
        Robolectric.buildActivity(WalletActivity.class, open).setup();
        assertEquals("验证失败, 请等待一分钟后重试。", boxText());
    }

    /** The home/history pay button's call: startPay with request 546 opens the screen for the action. */
    private PaymentActivity openPaymentScreen(int requestCode) throws Exception {
        // A bare AppCompatActivity hosts startPay so the started intent can be captured. The
        // intent is then resolved through the package manager to get its component, which must be
        // PaymentActivity.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PayData.Param param = new PayData.Param();
        param.money = 6;
        param.order.put("report_id", "R6");
        param.order.put("report_type", 1);
        param.order.put("author", true);
        param.paymentStrategy = new CoinPayStrategy();
        PaymentServiceFactory.create().startPay(host, param, requestCode);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Intent intent = started.intent;
        intent.setComponent(host.getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        ViewGroup rows = screen.findViewById(R.id.buttons_layout);
        // Method rows are added asynchronously, so this waits until at least one exists.
        await(() -> rows.getChildCount() > 0);
        return screen;
    }

    /**
     * Waits for the screen to finish, which it does with RESULT_OK in every case. Success, failure
     * and close are carried in PayData.Result.code: 1, -1 and 0 in these tests.
     */
    private static PayData.Result result(Activity screen) throws InterruptedException {
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return (PayData.Result) shadowOf(screen).getResultIntent().getSerializableExtra("payResult");
    }

    /** Router starts activities from ARouter's pool thread through the main thread. */
    private static Intent nextStarted() throws InterruptedException {
        // Polls up to 500 times, idling the main looper and sleeping 10 ms after each miss (about
        // 5 s), because the start arrives only after the pool thread hands it over.
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(next == null ? 10 : 0);
        }
        assertNotNull(next);
        return next;
    }

    /**
     * Searches the activity's whole window; returns null when the text is absent.
     */
    static View text(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }
}
