/*
 * Drives the login screen through its phone, Google and WeChat sign-in paths under Robolectric,
 * against a StubServer started on a free port for each test and reached through the
 * "server.address" system property. Each test opens the screen through Router, types and clicks,
 * and checks the message box text that each step raises. The await helper drains the main looper
 * between polls until a condition holds. The public helpers await, boxText and shownText are also
 * imported by the payment tests. After each test the Firebase user is signed out and the server
 * and property are cleared, so no state carries into the next test.
 */
package com.bratato.divination.unchina.activists;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratato.divination.R;
import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.wxapi.WeChatApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 phone login, J11 Google login and J12 WeChat login, from the /unchina/login route against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JZLoginActivityTest {

    /**
     * Box text that every login button shows while the protocol checkbox is unticked, asking the
     * user to read and agree to the privacy policy and user agreement; each test expects it once
     * before ticking protocol_cb.
     */
    private static final String AGREE_FIRST = "请先阅读并同意隐私政策和用户协议。";
    /**
     * A new server is created in startServer for every test; its store is read while holding the
     * store's own monitor.
     */
    private StubServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, so url() must be read after start; that address goes into
        // the system property for the code under test.
        server = StubServer.start(0);
        System.setProperty("server.address", server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // Clears the user that the Google test sets through updateCurrentUser, so a later test
        // starts with no Firebase user.
        FirebaseAuth.getInstance().signOut();
        server.stop();
        System.clearProperty("server.address");
    }

    /**
     * Polls up to 100 times, draining the main looper before each call to the supplier, and
     * returns the first value that is neither null nor Boolean.FALSE. This lets one helper serve
     * both lookups (a view, a text) and boolean conditions: for example, await(() ->
     * rows.getChildCount() == 2) returns TRUE once two rows exist. It sleeps 50 ms between tries
     * so background threads can progress, and fails after about 5 seconds.
     */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The text of the message box on screen, once one shows. */
    public static String boxText() throws InterruptedException {
        // Only a showing latest dialog that has hint_view counts; any other dialog yields null, so
        // await keeps waiting.
        return await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing() || d.findViewById(R.id.hint_view) == null ? null : shownText(d);
        });
    }

    /**
     * The words a box's hint_view shows once its fade-in has run: the transparent tail is not seen.
     * The fade-in's first frame, in its start, hides the whole text.
     */
    public static String shownText(Dialog box) {
        TextView view = box.findViewById(R.id.hint_view);
        String seen = null;
        // Advances the clock 20 ms per round and stops once the visible text is the same on two
        // rounds in a row, capped at 200 rounds (4 s of looper time). Because seen starts as null,
        // the first round always runs.
        for (int i = 0; i < 200 && !view.getText().toString().equals(seen); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            CharSequence text = view.getText();
            int end = text.length();
            if (text instanceof Spanned) {
                for (ForegroundColorSpan span : ((Spanned) text).getSpans(0, end, ForegroundColorSpan.class)) {
                    // The visible part ends where the earliest fully transparent (alpha 0) span
                    // begins. For example, "abcdef" with "def" in a transparent span gives end 3,
                    // so "abc" is seen; text with no spans counts whole.
                    if (Color.alpha(span.getForegroundColor()) == 0) end = Math.min(end, ((Spanned) text).getSpanStart(span));
                }
            }
            seen = text.subSequence(0, end).toString();
        }
        return seen;
    }

    /**
     * Drains the looper after the press so the dismissal and whatever it triggers, such as
     * finishing the login screen, run before the next check.
     */
    public static void pressBoxButton() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Goes through Router as the app would, checks that the route resolves to JZLoginActivity,
     * then builds the activity from that captured intent rather than a fresh one.
     */
    private JZLoginActivity openLogin() {
        Router.navigate("/unchina/login");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(JZLoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(JZLoginActivity.class, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Draining after each click lets the handlers the click posts run before the test looks at the
     * result.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the image code dialog and waits for its picture; answers the code a person would read off it. */
    private Dialog captchaDialog(JZLoginActivity login) throws InterruptedException {
        // With a valid phone number, send_code opens the image code dialog instead of a box; its
        // picture arrives asynchronously, so await polls for a BitmapDrawable and its width must
        // be 120 pixels.
        click(login, R.id.send_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.img_code);
        BitmapDrawable shown = await(() -> image.getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) image.getDrawable() : null);
        assertEquals(120, shown.getBitmap().getWidth());
        return dialog;
    }

    /**
     * Takes the first captcha answer in the server's store, reading it under the store's lock.
     */
    private String issuedCaptcha() {
        synchronized (server.store) {
            return server.store.captchas.values().iterator().next();
        }
    }

    /**
     * Changes only the first character, to "2" if it was '1' and otherwise to "1", so the result
     * always differs from code and keeps its length: "1234" becomes "2234" and "5678" becomes
     * "1678". code must not be empty.
     */
    private static String wrong(String code) {
        return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
    }

    @Test
    public void phoneLoginWithImageCodeAndSmsCode() throws Exception {
        JZLoginActivity login = openLogin();
        String phone = "13800138000";

        // Seven digits fail the phone format check, so send_code shows a box instead of the image
        // code dialog.
        type(login, R.id.input_phone_view, "1380013");
        click(login, R.id.send_code);
        assertEquals("手机号格式不正确。", boxText());
        pressBoxButton();

        type(login, R.id.input_phone_view, phone);
        Dialog captcha = captchaDialog(login);
        ((EditText) captcha.findViewById(R.id.edit_code)).setText(wrong(issuedCaptcha()));
        captcha.findViewById(R.id.ok_btn).performClick();
        // After a wrong image code the box reports it, and send_code keeps its original label,
        // meaning no countdown has started.
        assertEquals("图片验证码不正确，请重新获取。", boxText());
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.send_code)).getText().toString());
        pressBoxButton();

        // A wrong answer needs a fresh dialog and code. A right answer makes the box report the
        // SMS as sent, and turns send_code into a countdown label of digits followed by "s".
        captcha = captchaDialog(login);
        ((EditText) captcha.findViewById(R.id.edit_code)).setText(issuedCaptcha());
        captcha.findViewById(R.id.ok_btn).performClick();
        assertEquals("验证码已发送，请注意查收短信。", boxText());
        assertTrue(((TextView) login.findViewById(R.id.send_code)).getText().toString().matches("\\d+s"));
        pressBoxButton();
        String sms;
        // The SMS code is read from the server's store, keyed by phone number, as a user would
        // read it from the message.
        synchronized (server.store) {
            sms = server.store.smsCodes.get(phone);
        }

        // Login with the agreement unticked is refused first; only after protocol_cb is ticked
        // does the wrong SMS code produce its own error.
        type(login, R.id.input_code_view, wrong(sms));
        click(login, R.id.login_btn);
        assertEquals(AGREE_FIRST, boxText());
        pressBoxButton();
        click(login, R.id.protocol_cb);
        click(login, R.id.login_btn);
        assertEquals("短信验证码不正确。", boxText());
        pressBoxButton();

        type(login, R.id.input_code_view, sms);
        click(login, R.id.login_btn);
        assertEquals("登录成功，欢迎回来。", boxText());
        // On success the saved user must match the server account behind the saved token, tying
        // the token to this phone login.
        JZUserEntity user = AppDataUtils.getUserInfo(app);
        assertEquals(phone, user.phone);
        assertEquals("phone", user.login_way);
        assertEquals(server.store.tokens.get(AppDataUtils.getToken(app)).id, user.id);
        pressBoxButton();
        // Dismissing the success box finishes the login screen with RESULT_OK.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void googleLoginReturnsTheFirebaseUserAndLogsInWithItsToken() throws Exception {
        JZLoginActivity login = openLogin();
        click(login, R.id.google_login);
        assertEquals(AGREE_FIRST, boxText());
        pressBoxButton();
        click(login, R.id.protocol_cb);

        // No Google account service here: the sign-in screen answers with nothing, which is a failure.
        click(login, R.id.google_login);
        // The Google button starts JZGoogleLoginActivity for a result, and that activity starts
        // the sign-in screen with request 9001. The test plays both sides: it builds the Google
        // activity from the captured intent and hands its result back by hand.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        JZGoogleLoginActivity google = Robolectric.buildActivity(JZGoogleLoginActivity.class, started.intent).setup().get();
        ShadowActivity.IntentForResult signIn = shadowOf(google).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // A cancelled result with no data ends in the login-failed box, and the Google activity
        // finishes with RESULT_CANCELED.
        shadowOf(google).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals("登录失败。", boxText());
        pressBoxButton();
        assertTrue(google.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(google).getResultCode());

        // A user already signed in to Firebase: its uid and ID token come back and log in.
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser("g-uid-7", "ann@example.com", "id-token-7"));
        click(login, R.id.google_login);
        started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        google = Robolectric.buildActivity(JZGoogleLoginActivity.class, started.intent).setup().get();
        JZGoogleLoginActivity g = google;
        await(g::isFinishing);
        Intent extras = shadowOf(google).getResultIntent();
        assertEquals("g-uid-7", extras.getStringExtra("uid"));
        assertEquals("id-token-7", extras.getStringExtra("idToken"));
        // The extras are delivered to the login screen as the system would; the server then
        // records the account as "google:" plus the uid.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, extras);
        assertEquals("登录成功，欢迎回来。", boxText());
        assertEquals("google", AppDataUtils.getUserInfo(app).login_way);
        synchronized (server.store) {
            assertEquals("google:g-uid-7", server.store.tokens.get(AppDataUtils.getToken(app)).account);
        }
    }

    @Test
    public void wechatLoginWithoutTheAppOrCancelledFailsAndItsCodeLogsIn() throws Exception {
        JZLoginActivity login = openLogin();
        click(login, R.id.wechar_login_view);
        assertEquals(AGREE_FIRST, boxText());
        pressBoxButton();
        click(login, R.id.protocol_cb);
        // Even with the agreement ticked, the WeChat button fails while no WeChat package is
        // installed.
        click(login, R.id.wechar_login_view);
        assertEquals("登录失败。", boxText());
        pressBoxButton();

        // With WeChat: the user first cancels there, then agrees and WeChat answers with a code.
        WeChatApp.install();
        // Once WeChat is installed, each click sends a request that answerLogin picks up. A cancel
        // answer fails, and an ERR_OK answer logs in with an openid of "openid-" plus the code.
        click(login, R.id.wechar_login_view);
        WeChatApp.answerLogin(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("登录失败。", boxText());
        pressBoxButton();
        click(login, R.id.wechar_login_view);
        WeChatApp.answerLogin(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        assertEquals("登录成功，欢迎回来。", boxText());
        JZUserEntity user = AppDataUtils.getUserInfo(app);
        assertEquals("wechat", user.login_way);
        assertEquals("openid-wx-code-1", user.openid);
        assertNotNull(AppDataUtils.getToken(app));
    }
}
