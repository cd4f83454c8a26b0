/*
 * Robolectric tests for the settings, update, address manager and feedback screens, run against a
 * local StubServer whose URL reaches the app through the "server.address" property. Before each
 * test, ARouter's static init flags are reset by reflection and Router is initialised again with
 * this test's application, so routes open activities for it. The open helper routes to a screen
 * and builds the recorded intent into a resumed activity. The await helper polls while advancing
 * the main looper's clock, db runs Room work off the main thread, and row and textAt force a
 * RecyclerView layout so that rows can be read. Each test then asserts on views, the Store, the
 * address database and the InitManager.cachedAddress city.
 */
package com.bratato.divination.profile.activists;

import static com.bratato.divination.unchina.activists.JZLoginActivityTest.boxText;
import static com.bratato.divination.unchina.activists.JZLoginActivityTest.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bratato.divination.R;
import com.bratato.divination.common.config.InitManager;
import com.bratato.divination.common.config.ServerFlags;
import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.divination.common.database.dao.AddressDao;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.download.ApkDownloader;
import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.util.AppDataUtils;
import com.contrarywind.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Supplier;

import stubserver.Store;
import stubserver.StubServer;

/** J17 settings and update, J18 address manager, J20 feedback: opened by their routes, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * A fresh server for each test, started in start and stopped in stop.
     */
    private StubServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server.address", server.url());
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps the first test's application in static fields: start it afresh for this one
        for (Class<?> c : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = c.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        // Must come after the reset, or the earlier application would still receive the routed
        // intents.
        Router.init(app);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("server.address");
    }

    /**
     * Polls up to 200 times; each round advances the main looper 20 ms and sleeps 50 ms, so it
     * gives up after 4 s of looper time and about 10 s of real time.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // the clock moves on too, so that list rows get their layout frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.get();
            // A value counts as ready when it is non-null and not Boolean.FALSE, so a Boolean
            // supplier waits for true and any other supplier waits for a non-null result.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling after the click lets the dialog's handler finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> ActivityController<T> open(String path, Class<T> type) {
        Router.navigate(path);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails early if the route opened a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Saves only id, token and nickname, enough for screens that require a signed-in user.
     */
    private void signIn() {
        Store.User user;
        synchronized (server.store) {
            user = server.store.signIn("13800138000");
        }
        JZUserEntity entity = new JZUserEntity();
        entity.id = user.id;
        entity.token = user.token;
        entity.nickname = user.nickname;
        AppDataUtils.saveUserInfo(entity);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- J17 ----

    @Test
    public void settingsClosesWithoutTokenElseShowsVersionCityCacheAndClearsIt() throws Exception {
        // With no saved token, the settings screen finishes as soon as it opens.
        assertTrue(open("/profile/setting_", JZSettingActivity.class).get().isFinishing());

        signIn();
        // The screen reads its city from InitManager.cachedAddress, so setting it here sets the
        // shown city.
        InitManager.cachedAddress.city = "广州市";
        File junk = new File(app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 300 * 1024 = 307200 bytes, which the screen reports as 300.00 K when this is the
            // only cached file.
            out.write(new byte[300 * 1024]);
        }
        JZSettingActivity settings = open("/profile/setting_", JZSettingActivity.class).get();
        assertTrue(!settings.isFinishing());
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.version_name_tv)).getText().toString());
        assertEquals("广州市", ((TextView) settings.findViewById(R.id.address_str)).getText().toString());
        String before = settings.cacheView.getText().toString();
        assertEquals("300.00 K", before);

        click(settings, R.id.clear_cache_layout);
        assertEquals("是否要清除缓存？", boxText());
        press(ShadowDialog.getLatestDialog(), R.id.ok_btn);
        assertEquals("清除成功。", boxText());
        assertTrue(!junk.exists());
        // After clearing, the file is gone and the size label differs from the 300.00 K shown
        // before.
        assertNotEquals(before, settings.cacheView.getText().toString());
    }

    @Test
    public void olderOrSameConfigVersionMeansLatest() throws Exception {
        signIn();
        // 0 is not newer than the app's version, so the check reports the app as up to date.
        server.store.apkVersionCode = 0;
        JZSettingActivity settings = open("/profile/setting_", JZSettingActivity.class).get();
        View dot = settings.findViewById(R.id.point_view);
        // Waits until the update dot is hidden and the dialog shown during the check has been
        // dismissed, so the check has finished.
        await(() -> dot.getVisibility() == View.GONE && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        click(settings, R.id.current_version_layout);
        assertEquals("赞，当前已是最新版了。", boxText());
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void newerConfigVersionShowsDotThenDownloadsAndInstalls() throws Exception {
        signIn();
        // 2 is newer than the app's version, so the dot appears and the box offers a download.
        server.store.apkVersionCode = 2;
        // Granted in advance so the download starts without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JZSettingActivity settings = open("/profile/setting_", JZSettingActivity.class).get();
        View dot = settings.findViewById(R.id.point_view);
        await(() -> dot.getVisibility() == View.VISIBLE);

        click(settings, R.id.current_version_layout);
        assertEquals("发现新版本，是否立即下载？", boxText());
        Dialog box = ShadowDialog.getLatestDialog();
        // The size on the button depends on which host the build uses.
        assertEquals(ServerFlags.useDomesticHost ? "立即下载（12.6M）" : "立即下载（13.1M）",
                ((TextView) box.findViewById(R.id.ok_btn)).getText().toString());
        press(box, R.id.ok_btn);

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = Shadow.extract(dm);
        assertEquals(1, shadowDm.getRequestCount());
        DownloadManager.Request request = null;
        // Request ids are not known here, so ids are tried from 0 until one holds a request; the
        // count asserted above guarantees there is one.
        for (long id = 0; request == null; id++) {
            request = shadowDm.getRequest(id);
        }
        assertEquals(ApkDownloader.apkUrl, ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).getUri().toString());

        // the device's download service finishes and broadcasts; the receiver starts the installer
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Marks the download done, then sends the completion broadcast; the app's receiver reacts
        // by starting the installer.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer intent views the file with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    // ---- J18 ----

    private static JZAddressEntity address(String state, String city, String other, boolean selected) {
        // Every test address is in China with timezone 8; only the place names and the selected
        // flag vary.
        JZAddressEntity a = new JZAddressEntity();
        a.country = "中国";
        a.state = state;
        a.city = city;
        a.other = other;
        a.timezone = 8;
        a.selected = selected;
        return a;
    }

    /** Room refuses the main thread: the test's own database reads and writes run on another one. */
    private static <T> T db(Function<AddressDao, T> work) throws Exception {
        // Each call makes a new single-thread executor; get() blocks until the work ends and
        // rethrows its failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> work.apply(DatabaseProvider.getInstance().addressDao())).get();
    }

    private static View row(JZAddressMgrActivity mgr, int position, int id) throws InterruptedException {
        RecyclerView list = mgr.recyclerView;
        // Calls textAt first to force a layout pass, then waits until a holder exists at that
        // position and has the view with the given id.
        return await(() -> {
            textAt(mgr, position);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView.findViewById(id);
        });
    }

    /** The row's text as shown now, or null while that row isn't laid out. */
    private static String textAt(JZAddressMgrActivity mgr, int position) {
        RecyclerView list = mgr.recyclerView;
        // Measures and lays out the list at an exact 1080x1600, so holders for visible positions
        // are created even without a real window layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.address_view)).getText().toString();
    }

    private static String rowText(JZAddressMgrActivity mgr, int position) throws InterruptedException {
        return await(() -> textAt(mgr, position));
    }

    @Test
    public void addressListSelectsAndDeletingTheLastRestoresTheDefault() throws Exception {
        // Three addresses, with only the first selected.
        db(dao -> dao.insert(address("广东省", "广州市", "越秀区", true)));
        db(dao -> dao.insert(address("上海市", "上海市", "黄浦区", false)));
        db(dao -> dao.insert(address("浙江省", "杭州市", "西湖区", false)));
        JZAddressMgrActivity mgr = open("/profile/addressManager", JZAddressMgrActivity.class).get();
        // The adapter is null until the list is loaded; each row shows state, city and district
        // separated by spaces.
        assertEquals("广东省 广州市 越秀区", await(() -> mgr.adapter == null ? null : textAt(mgr, 0)));
        assertEquals(3, mgr.adapter.getItemCount());

        // Clicking the Shanghai row selects it; the cached city and the database selection both
        // follow, asynchronously.
        row(mgr, 1, R.id.main_layout).performClick();
        await(() -> "上海市".equals(InitManager.cachedAddress.city));
        assertEquals("上海市", db(dao -> dao.findSelected(true).city));
        // The newly selected address moves to row 0 and shows the selection mark.
        assertEquals(View.VISIBLE, row(mgr, 0, R.id.selected_view).getVisibility());
        assertEquals("上海市 上海市 黄浦区", rowText(mgr, 0));

        // deleting the selected address while others remain selects the next one, kept in the database
        row(mgr, 0, R.id.delete_report_view).performClick();
        await(() -> mgr.adapter.getItemCount() == 2);
        // The database agrees with the list: two addresses remain.
        assertEquals(2, (int) db(dao -> dao.getCount()));
        JZAddressEntity next = db(dao -> dao.findSelected(true));
        // Whichever address the database now marks as selected is shown first and becomes the
        // cached city.
        assertEquals(next.state + " " + next.city + " " + next.other, rowText(mgr, 0));
        assertEquals(next.city, InitManager.cachedAddress.city);

        // Deletes the unselected row, then the last remaining one.
        row(mgr, 1, R.id.delete_report_view).performClick();
        await(() -> mgr.adapter.getItemCount() == 1);
        row(mgr, 0, R.id.delete_report_view).performClick();
        // the list never stays empty: the default address comes back, selected
        await(() -> "北京市 北京市 朝阳区".equals(textAt(mgr, 0)));
        // The default Beijing address was restored as the only row, both in the list and in the
        // database, and is selected.
        assertEquals(1, mgr.adapter.getItemCount());
        assertEquals(1, (int) db(dao -> dao.getCount()));
        assertEquals("北京市", db(dao -> dao.findSelected(true).city));
        assertEquals("北京市", InitManager.cachedAddress.city);
    }

    @Test
    public void addThroughTheWheelsOrFromTheLastLocationAfterAppSettings() throws Exception {
        signIn();
        // One selected address, so newly added ones can be seen to take its place at the top.
        db(dao -> dao.insert(address("北京市", "北京市", "朝阳区", true)));
        ActivityController<JZAddressMgrActivity> controller = open("/profile/addressManager", JZAddressMgrActivity.class);
        JZAddressMgrActivity mgr = controller.get();
        // Waits until the list's adapter exists.
        await(() -> mgr.adapter);

        // no location permission: the prompt offers app settings; coming back with a fix adds it
        click(mgr, R.id.add_view);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Without a location permission, adding an address first shows this prompt.
        assertEquals("选择地址需要定位权限，请在设置中开启。", shownText(prompt));
        press(prompt, R.id.cur_address);
        // The prompt's button opens this app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Grants both location permissions and sets a GPS last known location at 31.2, 121.5, as
        // if enabled while away in settings.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Resuming stands for the return from settings: the screen then adds an address from the
        // last location, and the test expects Shanghai at the top.
        controller.pause().resume();
        assertEquals("上海市 上海市 黄浦区", await(() -> mgr.adapter.getItemCount() == 2 ? textAt(mgr, 0) : null));
        assertEquals("上海市", InitManager.cachedAddress.city);

        // with the permission: province, city and area wheels from assets/province.json
        click(mgr, R.id.add_view);
        // With permission now granted, adding opens the wheel picker; the test waits until a
        // showing dialog contains the province wheel.
        Dialog picker = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.pro_view) != null ? d : null;
        });
        WheelView province = picker.findViewById(R.id.pro_view);
        WheelView city = picker.findViewById(R.id.city_view);
        // The province list starts with Beijing.
        assertEquals("北京市", province.getAdapter().getItem(0));
        // As asserted, a click on the province wheel moves it to Guangdong, and the city wheel
        // follows with Guangzhou.
        province.performClick();
        assertEquals("广东省", province.getAdapter().getItem(province.getCurrentItem()));
        assertEquals("广州市", city.getAdapter().getItem(city.getCurrentItem()));
        // A click on the area wheel picks the district, and the confirm button adds the address.
        picker.findViewById(R.id.area_view).performClick();
        press(picker, R.id.ok_btn);
        // The new address is the third row, is shown first, and is selected in the database.
        await(() -> mgr.adapter.getItemCount() == 3 && "广东省 广州市 天河区".equals(textAt(mgr, 0)));
        assertEquals("广州市", db(dao -> dao.findSelected(true).city));
        // The settings screen now shows the newly picked city.
        JZSettingActivity settings = open("/profile/setting_", JZSettingActivity.class).get();
        assertEquals("广州市", ((TextView) settings.findViewById(R.id.address_str)).getText().toString());
    }

    // ---- J20 ----

    @Test
    public void feedbackRefusesEmptyThenPostsAndTheBoxClosesTheScreen() throws Exception {
        signIn();
        JZFeedbackActivity feedback = open("/profile/feedback", JZFeedbackActivity.class).get();
        click(feedback, R.id.submit_btn);
        // Empty content is refused with a box, and nothing is posted to the server.
        assertEquals("反馈内容不能为空。", boxText());
        press(ShadowDialog.getLatestDialog(), R.id.ok_btn);
        assertTrue(server.store.feedback.isEmpty());

        ((EditText) feedback.findViewById(R.id.edit_content)).setText("希望增加更多城市");
        // The counter shows the content length against the 500 limit; the 8-character text gives
        // "8/500".
        assertEquals("8/500", ((TextView) feedback.findViewById(R.id.txt_content_length)).getText().toString());
        ((EditText) feedback.findViewById(R.id.contact_edit)).setText("wx_kitty");
        click(feedback, R.id.submit_btn);
        assertEquals("感谢你的反馈，我们会认真看的。", boxText());
        synchronized (server.store) {
            // The server received the content and the contact under the "content" and "wechat_id"
            // keys.
            assertEquals("希望增加更多城市", server.store.feedback.get(0).get("content"));
            assertEquals("wx_kitty", server.store.feedback.get(0).get("wechat_id"));
        }
        press(ShadowDialog.getLatestDialog(), R.id.ok_btn);
        // Confirming the thanks box finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }
}
