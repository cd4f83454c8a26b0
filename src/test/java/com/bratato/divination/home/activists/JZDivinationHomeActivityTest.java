/*
 * Drives the home activity under Robolectric against a StubServer started on a free port, whose
 * URL is set as the server.address property before each test. signIn creates a user in the stub
 * store and saves a matching local user entity. openHome reaches home either through the splash's
 * consent dialog on first launch or through the /home/main route. Checks poll with waitUntil,
 * which advances the main looper in 50 ms steps until the question view's typewriter title or
 * other state matches. Tests find views by type in the tree, tap RippleButtons by their label
 * text, and compare what is shown against the stub store's user, reports and balance.
 */
package com.bratato.divination.home.activists;

import static com.bratato.divination.unchina.activists.JZLoginActivityTest.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bratato.divination.JZSplashActivity;
import com.bratato.divination.R;
import com.bratato.divination.common.config.InitManager;
import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.PrefsStore;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.common.widget.TypewriterTextView;
import com.bratato.divination.home.model.question.SkyEntity;
import com.bratato.divination.home.widget.JZQuestionView;
import com.bratato.divination.home.widget.RippleButton;
import com.bratato.divination.home.widget.animator.AnimatorSurfaceView;
import com.bratato.divination.resources.ViewIds;
import com.bratato.payment.model.PayData;
import com.bratato.payment.view.PaymentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import stubserver.DivinationApi;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JZDivinationHomeActivityTest {

    private StubServer server;
    /**
     * The store's user for the signed-in phone number; it stays null in tests that never call
     * signIn.
     */
    private Store.User user;
    /**
     * Set by each openHome call, so after a second call it refers to the newest home activity.
     */
    private JZDivinationHomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; url() then reports the address actually bound.
        server = StubServer.start(0);
        System.setProperty("server.address", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The same phone number maps to one store user. The nickname is set both in the store and in
     * the saved entity, so the drawer can show it. The avatar is empty.
     */
    private void signIn() {
        user = server.store.signIn("13800000001");
        user.nickname = "小明";
        JZUserEntity entity = new JZUserEntity();
        entity.token = user.token;
        entity.id = user.id;
        entity.nickname = user.nickname;
        entity.avatar = "";
        AppDataUtils.saveUserInfo(entity);
    }

    /**
     * Opens the home screen: on the first launch through the splash's consent dialog (agree starts
     * the delayed SDKs and opens /home/main), later through /home/main. Waits for the home menu.
     */
    private void openHome() {
        // The allowProtocol flag defaults to false, which selects the first-launch path. The
        // cached address is replaced with an empty entity, so the later wait only passes once the
        // splash has filled in a city.
        if (!Boolean.TRUE.equals(PrefsStore.getValue(RuntimeEnvironment.getApplication(), "allowProtocol", false))) {
            InitManager.cachedAddress = new JZAddressEntity();
            Robolectric.buildActivity(JZSplashActivity.class).setup();
            // Agreeing runs the splash's work on the main looper. The dialog list is then reset so
            // later dialog checks, such as the address prompt, never match the consent dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.agree_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.reset();
            // the splash seeds its default address in the background; home's own address comes after it
            waitUntil("the splash's address", () -> InitManager.cachedAddress.city != null);
        } else {
            Router.navigate("/home/main");
        }
        // Both branches start home through the application, so the home intent is taken from the
        // application shadow and the activity is built with it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home = Robolectric.buildActivity(JZDivinationHomeActivity.class, intent).setup().get();
        // The fully typed greeting is taken as the sign that home has finished loading.
        waitForTitle("有什么我可以帮你？");
    }

    private void waitUntil(String what, BooleanSupplier condition) {
        // 800 rounds of 50 ms give 40 s of looper time. The 5 ms real sleep each round lets the
        // stub server and background threads progress. On timeout, the message includes the title
        // currently shown.
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what + "; shown: " + shownTitle());
    }

    /**
     * Walks the tree depth first, root before children, so matches come out in layout order. Every
     * match is appended to out, and out is returned for chaining.
     */
    private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    private JZQuestionView questionView() {
        return home.findViewById(ViewIds.choose_question_view);
    }

    private String shownTitle() {
        List<TypewriterTextView> views = find(questionView(), TypewriterTextView.class, new ArrayList<>());
        // Uses the first TypewriterTextView in layout order, and returns an empty string when
        // there is none.
        return views.isEmpty() ? "" : views.get(0).getText().toString();
    }

    /** Waits until the title is typed in full. */
    private void waitForTitle(String text) {
        // The typewriter reveals text over time, so equality only holds once the whole text is
        // shown.
        waitUntil("\"" + text + "\"", () -> shownTitle().equals(text));
    }

    private boolean addressPromptShown() {
        // Counts only a dialog that is showing, has a hint_view and shows the location-failure
        // text. Message boxes with any other text do not count.
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing() && dialog.findViewById(R.id.hint_view) != null && "获取位置信息失败，请手动选择地理位置。".equals(shownText(dialog))) return true;
        }
        return false;
    }

    private List<String> buttons() {
        List<String> labels = new ArrayList<>();
        for (RippleButton b : find(questionView(), RippleButton.class, new ArrayList<>())) labels.add(b.getText().toString());
        return labels;
    }

    /**
     * Clicks the first button whose label matches exactly, trailing spaces included. The error
     * lists the labels on screen.
     */
    private void click(String label) {
        for (RippleButton b : find(questionView(), RippleButton.class, new ArrayList<>())) {
            if (b.getText().toString().equals(label)) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label + " in " + buttons());
    }

    /**
     * Returns the stub's response body as UTF-8. It is used to read the /user/init sky colours to
     * compare with the scene.
     */
    private String post(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user's answer to the system's permission dialog, 6 s after the home screen opened. */
    private void answerLocationPermission(int result) {
        // The request arrives some time after home opens, so this waits for it, then answers every
        // requested permission with the same result.
        waitUntil("permission request", () -> shadowOf(home).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void type(String text) {
        // Writes into the first EditText of the question view, the question input.
        find(questionView(), EditText.class, new ArrayList<>()).get(0).setText(text);
    }

    /** J3: the scene, tinted by the hour, and the drawer with the stored user. */
    @Test
    public void homeSceneAndDrawer() throws Exception {
        signIn();
        // The store balance of 250 is expected to show in the drawer as 2.
        user.balance = 250;
        openHome();
        assertEquals(List.of("我想「聊一聊」~", "我想「起一卦」！", "查看之前的记录"), buttons());

        AnimatorSurfaceView surface = home.findViewById(ViewIds.animator_surfaceview);
        assertEquals(AnimatorSurfaceView.AnimationState.RUNNING, surface.getState());
        // Reads the surface's private effect map. The key list is compared in order, so the order
        // in which layers were added matters.
        Map<String, Object> effects = ReflectionHelpers.getField(surface, "drawables");
        assertEquals(List.of("sky", "land", "CAT"), new ArrayList<>(effects.keySet()));
        SkyEntity sky = ReflectionHelpers.getField(effects.get("sky"), "sky");
        // sky_color_list is indexed by the current hour, 0 to 23, and the scene's sky is expected
        // to use that hour's start and end colours.
        JSONObject hourColor = new JSONObject(post("/user/init")).getJSONObject("app").getJSONArray("sky_color_list")
                .getJSONObject(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        assertEquals(hourColor.getString("start"), sky.color.start);
        assertEquals(hourColor.getString("end"), sky.color.end);
        // the first cloud is fetched at 0.16 of the screen's width, and the layer is built at that width
        Object skyView = effects.get("sky");
        waitUntil("clouds loaded", () -> ReflectionHelpers.<Boolean>getField(skyView, "cloudsLoaded"));
        List<Bitmap> clouds = ReflectionHelpers.getField(skyView, "cloudBitmaps");
        // The width is truncated to an int, so a 1080-pixel screen gives (int) 172.8 = 172.
        assertEquals((int) (ScreenUtils.getScreenWidth(home) * 0.16f), clouds.get(0).getWidth());

        TextView nickname = home.findViewById(ViewIds.menu_nickname_view);
        assertEquals("小明", nickname.getText().toString());
        assertEquals(View.VISIBLE, nickname.getVisibility());
        // With a stored user, the login text is hidden and the nickname shown.
        assertEquals(View.GONE, home.findViewById(ViewIds.menu_login_txt).getVisibility());
        TextView coins = home.findViewById(ViewIds.menu_coin_count_tv);
        waitUntil("balance", () -> "2".equals(coins.getText().toString()));
        assertEquals(View.VISIBLE, coins.getVisibility());
        // The user has no reports yet, so the report count shows 0.
        assertEquals("0", ((TextView) home.findViewById(ViewIds.menu_report_count_tv)).getText().toString());

        home.findViewById(ViewIds.menu_layout).performClick();
        DrawerLayout drawer = home.findViewById(ViewIds.drawer_layout);
        // computeScroll: the frames the host draws while the drawer slides in
        waitUntil("drawer shown", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START);
        });
        home.findViewById(ViewIds.menu_order_list_layout).performClick();
        // getNextStartedActivity removes each intent it returns, so earlier starts are drained one
        // per poll until the order-list start appears.
        waitUntil("order list opened", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && "com.bratato.divination.list.activists.JZOrderListActivity".equals(next.getComponent().getClassName());
        });
    }

    /** J4: the topic list, a topic's reply, and back to the list. */
    @Test
    public void chatTopicAndBack() {
        signIn();
        openHome();
        // Topic replies come from the stub. "谢谢指点" leads back to the topic list, and the quit
        // label, including its trailing space, leads back to the greeting.
        click("我想「聊一聊」~");
        waitForTitle("你想聊点什么？");
        assertEquals(List.of("最近运势如何？", "工作上该注意什么？", "感情会顺利吗？", "不想聊了~ "), buttons());
        click("工作上该注意什么？");
        waitForTitle("多听少说。别人求助时伸一把手，贵人就在身边。");
        click("谢谢指点");
        waitForTitle("你想聊点什么？");
        click("不想聊了~ ");
        waitForTitle("有什么我可以帮你？");
    }

    /**
     * J5: told time, the wait, the typed question (a blank one refused by secCheck), the three
     * question steps in order, the calculation and the pay button with the report's order; J6: paying
 * with coins on the payment screen unlocks the report on home.
     */
    @Test
    public void askDivination() throws Exception {
        signIn();
        openHome();
        click("我想「起一卦」！");
        // The title contains the current time, so only its fixed start and end are matched.
        waitUntil("told time", () -> shownTitle().startsWith("现在是") && shownTitle().endsWith("对吗？"));
        click("是的");
        // the splash's default address (北京市) has a longitude, so the true solar time is told
        waitUntil("solar time", () -> shownTitle().startsWith("按你所在的经度，真太阳时是"));
        click("继续");
        // The countdown title carries a changing number, so only its prefix is checked before
        // waiting for the final prompt.
        waitUntil("wait countdown", () -> shownTitle().startsWith("现在，默想你的问题（"));
        waitForTitle("想好了吧？");
        click("想好了");
        waitForTitle("写下你的问题。");
        // Whitespace-only input is refused with a prompt instead of moving on to the steps.
        type("   ");
        click("下一步");
        waitForTitle("请输入恰当的内容哦。");
        type("今年能换到新工作吗？");
        Thread.sleep(1100); // the button takes one click a second
        click("下一步");
        // Each step is expected to show its title and exactly its listed answers in order; the
        // first answer is chosen each time.
        for (int step = 0; step < DivinationApi.STEP_TITLES.length; step++) {
            waitForTitle(DivinationApi.STEP_TITLES[step]);
            assertEquals(List.of(DivinationApi.STEP_ANSWERS[step]), buttons());
            click(DivinationApi.STEP_ANSWERS[step][0]);
        }
        waitForTitle("嗯嗯，原来如此……");
        click("开始起卦");
        waitForTitle("卦象出来了。");
        // Finishing the calculation stores one report named by the typed question.
        assertEquals(1, user.reports.size());
        assertEquals("今年能换到新工作吗？", user.reports.get(0).get("name"));

        click("打赏并解锁");
        // The pay button starts the payment screen for a result through the pay action. The
        // parameter carries the new report's id and an amount of 6.
        Intent pay = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.jz.sdk.payment.pay", pay.getAction());
        PayData.Param param = (PayData.Param) pay.getSerializableExtra("payParam");
        assertEquals(user.reports.get(0).get("id"), param.order.get("report_id"));
        assertEquals(6, param.money);

        // J6: the payment screen pays with coins, its result comes back to home, which unlocks
        user.balance = 1000;
        // The intent names only an action, so its component is resolved here so that Robolectric
        // can build PaymentActivity from it.
        pay.setComponent(pay.resolveActivity(home.getPackageManager()));
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        ViewGroup rows = screen.findViewById(com.bratato.payment.R.id.buttons_layout);
        waitUntil("pay methods", () -> rows.getChildCount() > 0);
        // Clicks every TextView reading "确认支付" in the payment window.
        for (TextView view : find(screen.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (view.getText().toString().equals("确认支付")) view.performClick();
        }
        waitUntil("paid", screen::isFinishing);
        // Robolectric does not return results on its own, so the payment screen's result is passed
        // to home by hand under request code 546.
        shadowOf(home).callOnActivityResult(546, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitForTitle("谢谢打赏！已解锁成功~");
        // 1000 minus the expected 400 means 600 coins were taken for the amount of 6.
        assertEquals(400, user.balance);
        assertEquals(true, user.reports.get(0).get("pay"));
    }

    /** J5 without a token: the login prompt, whose button opens the login route. */
    @Test
    public void askWithoutTokenShowsLoginPrompt() {
        // No signIn here, so no token is saved and asking leads to the login prompt.
        openHome();
        click("我想「起一卦」！");
        waitForTitle("请先登录哦。");
        click("好的");
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.bratato.divination.unchina.activists.JZLoginActivity", login.getComponent().getClassName());
    }

    /** J19: 6 s after opening, the last known location becomes the selected address. */
    @Test
    public void locationUpdatesAddress() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted in advance, so the last known position can be
        // read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        // These coordinates are expected to resolve to 上海市.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        openHome();
        waitUntil("address saved", () -> "上海市".equals(InitManager.cachedAddress.city));
        // Reads the stored addresses on a separate executor thread. The first one must be the
        // selected Shanghai entry, within 0.01 degrees.
        JZAddressEntity selected = Executors.newSingleThreadExecutor()
                .submit(() -> DatabaseProvider.getInstance().addressDao().getAll().get(0)).get();
        assertEquals("上海市", selected.city);
        assertTrue(selected.selected);
        assertEquals(31.23, selected.lat, 0.01);
        assertEquals(121.47, selected.lng, 0.01);
    }

    /** J19 denied: the address prompt comes every third time. */
    @Test
    public void deniedLocationPromptsEveryThirdTime() {
        signIn();
        // The count starts at 2. One denial is expected to raise it to 3 with no prompt, and the
        // denial after that shows the prompt.
        PrefsStore.putValue(RuntimeEnvironment.getApplication(), "REQUEST_LOCATION_COUNT", 2);
        openHome();
        answerLocationPermission(PackageManager.PERMISSION_DENIED);
        waitUntil("count saved", () -> Integer.valueOf(3).equals(PrefsStore.getValue(home, "REQUEST_LOCATION_COUNT", 0)));
        assertFalse(addressPromptShown());
        openHome();
        answerLocationPermission(PackageManager.PERMISSION_DENIED);
        waitUntil("address prompt", this::addressPromptShown);

        // an interrupted request answers with nothing: no permission, so the prompt's turn comes too
        ShadowDialog.reset();
        // The count is set back to 3, so that the next denial is due to prompt.
        PrefsStore.putValue(RuntimeEnvironment.getApplication(), "REQUEST_LOCATION_COUNT", 3);
        openHome();
        waitUntil("permission request", () -> shadowOf(home).getLastRequestedPermission() != null);
        // Empty permission and result arrays are treated as not granted.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        waitUntil("address prompt", this::addressPromptShown);
    }
}
