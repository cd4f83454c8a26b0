/*
 * Robolectric tests that drive the account screens end to end against a local StubServer. The
 * server is bound to a free port, and its URL reaches the app through the "server.address" system
 * property. Each test seeds a user in the server's Store while holding its lock, saves a matching
 * JZUserEntity with AppDataUtils, and opens JZUserInfoActivity by route. It then clicks views,
 * idles the main looper, and answers dialogs through the boxText, pressBoxButton and await helpers
 * shared from JZLoginActivityTest. Assertions check both what the screens show and what the Store
 * and the app's saved user hold afterwards.
 */
package com.bratato.divination.profile.activists;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratato.divination.R;
import com.bratato.divination.common.base.BaseApplication;
import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.unchina.activists.JZLoginActivity;
import com.bratato.divination.wxapi.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;
import stubserver.StubServer;

import static com.bratato.divination.unchina.activists.JZLoginActivityTest.await;
import static com.bratato.divination.unchina.activists.JZLoginActivityTest.boxText;
import static com.bratato.divination.unchina.activists.JZLoginActivityTest.pressBoxButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 account info, J14 binding, J15 logout and J16 closing the account, from their routes against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountScreensTest {

    /**
     * A fresh server for each test, started in startServer and stopped in stopServer; the helpers
     * and tests read its Store directly.
     */
    private StubServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so the address is only known after start and
        // the property is set from server.url().
        server = StubServer.start(0);
        // Set before any activity is built, so every request the app makes in this test reaches
        // this server.
        System.setProperty("server.address", server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that the address does not carry over into tests that start no server.
        System.clearProperty("server.address");
    }

    /** A user the server knows, stored in the app as a login would store it. */
    private Store.User signedIn(String account, String phone, String wechat, String loginWay) {
        Store.User u;
        // The Store is also touched by the server's request threads, so the test locks it while
        // reading or changing users.
        synchronized (server.store) {
            u = server.store.signIn(account);
            u.phone = phone;
            u.wechat = wechat;
        }
        // Mirrors the server-side user into the app's saved user info, so the screens see a
        // signed-in session with the same id and token the server accepts.
        JZUserEntity e = new JZUserEntity();
        e.id = u.id;
        e.token = u.token;
        e.nickname = u.nickname;
        e.avatar = "";
        e.phone = phone;
        e.login_way = loginWay;
        AppDataUtils.saveUserInfo(e);
        return u;
    }

    private ActivityController<JZUserInfoActivity> openUserInfo() {
        // The route only starts an activity through the application; Robolectric records the
        // intent, and the test builds the activity from it with setup(), which creates, starts and
        // resumes it.
        Router.navigate("/profile/userInfo");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(JZUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(JZUserInfoActivity.class, intent).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted to the main thread, so dialogs and text changes exist
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String smsFor(String phone) {
        synchronized (server.store) {
            // Gives the SMS code the server issued for that phone, or null if it issued none.
            return server.store.smsCodes.get(phone);
        }
    }

    @Test
    public void accountInfoShowsTheUserAndEditsNicknameAndAvatar() throws Exception {
        // A phone account with no WeChat id, so the phone row shows the bound label and the WeChat
        // row offers binding.
        Store.User u = signedIn("13800138000", "13800138000", "", "phone");
        JZUserInfoActivity info = openUserInfo().get();
        assertEquals(u.nickname, text(info, R.id.nickname_view));
        assertEquals("已绑定", text(info, R.id.phone_bind_txt));
        assertEquals("绑定", text(info, R.id.wechar_bind_txt));

        click(info, R.id.nickname_view);
        Dialog edit = ShadowDialog.getLatestDialog();
        Button ok = edit.findViewById(R.id.ok_btn);
        // The confirm button stays disabled while the name field is empty and is enabled as soon
        // as text is typed.
        assertFalse(ok.isEnabled());
        ((EditText) edit.findViewById(R.id.input_name)).setText("小满");
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertEquals("昵称已修改。", boxText());
        pressBoxButton();
        assertEquals("小满", text(info, R.id.nickname_view));
        // The Store's user changed too, so the rename reached the server and was not only shown
        // locally.
        assertEquals("小满", u.nickname);

        // The picker hands back a 300x200 photo; uCrop makes it a 200x200 square, which is uploaded.
        // Android 13 and later never grant READ_EXTERNAL_STORAGE; the document picker needs none
        click(info, R.id.avatar_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.from_photo_get).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // 100 is the request code the screen uses for the photo picker.
        assertEquals(100, pick.requestCode);
        File photo = new File(app.getFilesDir(), "photo.png");
        // 300x200 so that the crop visibly changes the shape; the file goes in the app's files dir
        // so Uri.fromFile points at a readable image.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The crop screen is started after the picked image is handled, possibly later, so this
        // polls; each check consumes one started intent and waits for the one with
        // UCrop.REQUEST_CROP.
        ShadowActivity.IntentForResult crop = await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
            return started != null && started.requestCode == UCrop.REQUEST_CROP ? started : null;
        });
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // setup() runs the crop; with native graphics mode the bitmap is really decoded and
        // written, so the result file can be measured.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent cropped = shadowOf(cropper).getResultIntent();
        // A square crop of the 300x200 photo keeps the shorter side, giving 200x200.
        Bitmap square = BitmapFactory.decodeFile(UCrop.getOutput(cropped).getPath());
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        // Returning the crop result to the info screen triggers the avatar upload.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        assertEquals("头像已更新。", boxText());
        assertTrue(u.avatar.endsWith(".jpg"));
        // The avatar path the server stored is the same one the app saved locally.
        assertEquals(u.avatar, AppDataUtils.getUserInfo(app).avatar);
    }

    @Test
    public void bindsAPhoneToAWechatAccountAndWechatToAPhoneAccount() throws Exception {
        // A WeChat account with an openid and no phone, so only the phone row offers binding.
        Store.User wx = signedIn("wx:openid-abc", "", "openid-abc", "wechat");
        ActivityController<JZUserInfoActivity> controller = openUserInfo();
        JZUserInfoActivity info = controller.get();
        assertEquals("已绑定", text(info, R.id.wechar_bind_txt));
        assertEquals("绑定", text(info, R.id.phone_bind_txt));

        click(info, R.id.phone_layout);
        Intent next = shadowOf(info).getNextStartedActivity();
        // The phone row starts JZBindPhoneActivity from the info screen itself, so the intent is
        // read from the activity, not the application.
        JZBindPhoneActivity bind = Robolectric.buildActivity(JZBindPhoneActivity.class, next).setup().get();
        String phone = "13700137000";
        ((EditText) bind.findViewById(R.id.phone_edit)).setText(phone);
        click(bind, R.id.send_code);
        Dialog captcha = ShadowDialog.getLatestDialog();
        ImageView image = captcha.findViewById(R.id.img_code);
        // The captcha image loads from the server asynchronously; once it is drawn, the server has
        // stored the code.
        await(() -> image.getDrawable() != null);
        String code;
        synchronized (server.store) {
            // Takes the first captcha in the Store; this test has requested exactly one.
            code = server.store.captchas.values().iterator().next();
        }
        ((EditText) captcha.findViewById(R.id.edit_code)).setText(code);
        captcha.findViewById(R.id.ok_btn).performClick();
        assertEquals("验证码已发送，请注意查收短信。", boxText());
        pressBoxButton();
        // Submit stays disabled until an SMS code is entered.
        assertFalse(bind.findViewById(R.id.submit_btn).isEnabled());
        ((EditText) bind.findViewById(R.id.code_edit)).setText(smsFor(phone));
        click(bind, R.id.submit_btn);
        assertEquals("绑定成功。", boxText());
        pressBoxButton();
        // The bind screen finishes after the success box is dismissed.
        await(bind::isFinishing);
        // The server recorded the phone on the WeChat user, and the saved user now carries the
        // bound flag.
        assertEquals(phone, wx.phone);
        assertTrue(AppDataUtils.getUserInfo(app).bind);
        // Pausing and resuming the info screen makes it show the updated binding.
        controller.pause().resume();
        assertEquals("已绑定", text(info, R.id.phone_bind_txt));

        // A phone account binds WeChat: the WeChat app is absent, then installed and its answer arrives.
        Store.User ph = signedIn("13600136000", "13600136000", "", "phone");
        JZUserInfoActivity info2 = openUserInfo().get();
        click(info2, R.id.wechar_layout);
        // With no WeChat app installed, binding fails at once with a failure box.
        assertEquals("绑定失败。", boxText());
        pressBoxButton();
        WeChatApp.install();
        click(info2, R.id.wechar_layout);
        // Answers the pending WeChat login with success and a code; the server derives the openid
        // from it, "wx-code-9" becoming "openid-wx-code-9" as asserted below.
        WeChatApp.answerLogin(BaseResp.ErrCode.ERR_OK, "wx-code-9");
        assertEquals("绑定成功。", boxText());
        pressBoxButton();
        // The label updates asynchronously after the box, so the test waits for it.
        await(() -> "已绑定".equals(text(info2, R.id.wechar_bind_txt)));
        assertEquals("openid-wx-code-9", ph.wechat);
    }

    @Test
    public void logoutEndsTheSessionAndA401EndsAStaleOne() throws Exception {
        Store.User u = signedIn("13500135000", "13500135000", "", "phone");
        // The token is kept because logout clears the saved user, and the server must be checked
        // for this exact token.
        String token = u.token;
        JZUserInfoActivity info = openUserInfo().get();
        click(info, R.id.logout_btn);
        assertEquals("确定要退出登录吗？", boxText());
        // Confirms the logout question, which sends the logout request.
        pressBoxButton();
        assertEquals("已退出登录，下次见。", boxText());
        // The farewell box relabels its confirm button.
        assertEquals("下次见。", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn)).getText().toString());
        pressBoxButton();
        assertTrue(info.isFinishing());
        assertEquals("", AppDataUtils.getToken(app));
        assertNull(AppDataUtils.getUserInfo(app));
        // The server dropped the session as well as the app clearing it.
        assertFalse(server.store.tokens.containsKey(token));

        // The server ended this session already: its 401 clears the stored one.
        Store.User stale = signedIn("13500135001", "13500135001", "", "phone");
        synchronized (server.store) {
            // Ends the session on the server only; the app still holds the token, so its logout
            // request gets a 401.
            server.store.signOut(stale);
        }
        JZUserInfoActivity info2 = openUserInfo().get();
        click(info2, R.id.logout_btn);
        pressBoxButton();
        // Waits for the box that follows the failed request; its text is not checked, only that
        // the saved user is cleared.
        boxText();
        assertNull(AppDataUtils.getUserInfo(app));
    }

    @Test
    public void closingAnAccountWithCoinsAsksTwiceThenDeletesItAndOpensLogin() throws Exception {
        ((BaseApplication) app).initDelayedSdk();
        Store.User u = signedIn("13400134000", "13400134000", "", "phone");
        synchronized (server.store) {
            // A nonzero balance makes the closing flow add the warning about coins and reports
            // before the confirmation.
            u.balance = 30;
        }
        JZUserInfoActivity info = openUserInfo().get();
        click(info, R.id.logoff_btn);
        // The closing screen is started through the application, so its intent is read from there.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(JZLogoffActivity.class.getName(), next.getComponent().getClassName());
        JZLogoffActivity logoff = Robolectric.buildActivity(JZLogoffActivity.class, next).setup().get();

        // Apply stays disabled until the agreement row is clicked.
        assertFalse(logoff.findViewById(R.id.apply_logoff_btn).isEnabled());
        click(logoff, R.id.agree_protocol_layout);
        assertTrue(logoff.findViewById(R.id.apply_logoff_btn).isEnabled());
        click(logoff, R.id.apply_logoff_btn);
        // Three boxes in order: the balance warning, the confirmation, then the notice that the
        // request was submitted.
        assertEquals("当前账号内尚有元宝或报告，注销账号将清空并删除。", boxText());
        pressBoxButton();
        assertEquals("提交申请后，我们将在 7 个工作日内审核并处理，是否确认注销？", boxText());
        pressBoxButton();
        assertEquals("注销申请已提交，账号数据将在 7 天内删除。", boxText());
        pressBoxButton();

        assertNull(AppDataUtils.getUserInfo(app));
        // The server deleted the user, the app cleared its saved one, and the login screen was
        // started while both account screens finish.
        assertFalse(server.store.users.containsKey(u.id));
        assertEquals(JZLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
        assertTrue(logoff.isFinishing());
    }
}
