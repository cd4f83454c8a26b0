/*
 * Each test starts a fresh StubServer on a free port and points server.address at it. The tests
 * expect requests built on fixed hosts or ApiUrls to arrive at the routes registered by path.
 * Callbacks are captured in AtomicReferences, and await spins the main looper until one is set.
 * Together the tests cover the status-to-code mapping, session clearing on 401, the headers sent
 * per url, and InitManager's caching.
 */
package com.bratato.divination.common.net;

import android.os.Looper;

import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.config.InitManager;
import com.bratato.divination.common.model.JZInitEntity;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.util.AppDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.Json;
import stubserver.Reply;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** HttpHelper, JsonCallback's status rules, HeaderInterceptor and J2 (InitManager) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 gives each test its own free port.
        server = StubServer.start(0);
        System.setProperty("server.address", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so a later test never reads the address of a stopped server.
        System.clearProperty("server.address");
    }

    /** What a callback got: success or failure, its code and object. */
    private static final class Result {
        final boolean success;
        final int code;
        final Object value;

        Result(boolean success, int code, Object value) {
            this.success = success;
            this.code = code;
            this.value = value;
        }
    }

    /**
     * Keeps the callback's outcome for the test thread; await returns at the first non-null value,
     * so each request needs its own Recorder.
     */
    private static final class Recorder extends JsonCallback<String> {
        final AtomicReference<Result> result = new AtomicReference<>();

        @Override
        protected void onSuccess(String response, int code) {
            result.set(new Result(true, code, response));
        }

        @Override
        protected void onFailure(int code, Object response) {
            result.set(new Result(false, code, response));
        }
    }

    /**
     * Polls every 10 ms for up to 15 seconds, idling the main looper each turn so any callback
     * posted there runs; on timeout it fails with "no answer".
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (ref.get() == null) {
            if (System.currentTimeMillis() > end) {
                fail("no answer");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ref.get();
    }

    private Result post(String path, Reply reply) throws InterruptedException {
        // The route is registered before the request goes out, and it answers with the same reply
        // whatever the request holds.
        server.route(path, req -> reply);
        Recorder recorder = new Recorder();
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson("https://global.fortune-host.example" + path, null), recorder);
        return await(recorder.result);
    }

    private static void signIn(String token) {
        JZUserEntity user = new JZUserEntity();
        user.id = "7";
        user.token = token;
        AppDataUtils.saveUserInfo(user);
    }

    @Test
    public void statusRules() throws Exception {
        // A 200 JSON body reaches onSuccess as its raw text.
        Result ok = post("/t/ok", Reply.ok(Json.map("a", 1)));
        assertTrue(ok.success);
        assertEquals(200, ok.code);
        assertEquals("{\"a\":1}", ok.value);

        // A 201 is also a success, and its code is kept.
        Result created = post("/t/created", Reply.json(201, Json.map("b", 2)));
        assertTrue(created.success);
        assertEquals(201, created.code);

        // A message-box reply maps to code -4, with the box's text and icon parsed into a
        // JZMsgBoxEntity.
        Result box = post("/t/box", Reply.msgBox("验证码不对", "face_4"));
        assertEquals(-4, box.code);
        assertEquals("验证码不对", ((JZMsgBoxEntity) box.value).text);
        assertEquals("face_4", ((JZMsgBoxEntity) box.value).ico);

        // Any other status with a JSON msg_box gives -1 and keeps the server's box text.
        Result other = post("/t/other", Reply.json(500, Json.map("msg_box", Json.map("text", "服务器忙", "ico", "face_2"))));
        assertEquals(-1, other.code);
        assertEquals("服务器忙", ((JZMsgBoxEntity) other.value).text);

        // A body that is not JSON gives -1 with the fixed fallback text, the same text ioFailure
        // expects.
        Result plain = post("/t/plain", new Reply(502, "text/plain", "Bad Gateway".getBytes()));
        assertEquals(-1, plain.code);
        assertEquals("实不相瞒，我上知天文，下知地理。", ((JZMsgBoxEntity) plain.value).text);
    }

    @Test
    public void status401EndsTheSession() throws Exception {
        signIn("tok401");
        assertEquals("tok401", AppDataUtils.getToken(RuntimeEnvironment.getApplication()));

        // A 401 with a JSON body gives -3 and ends the session: the token becomes empty and the
        // user info null.
        Result result = post("/t/401", Reply.unauthorized());

        assertEquals(-3, result.code);
        assertEquals("登录已失效，请重新登录。", ((JZMsgBoxEntity) result.value).text);
        assertEquals("", AppDataUtils.getToken(RuntimeEnvironment.getApplication()));
        assertNull(AppDataUtils.getUserInfo(RuntimeEnvironment.getApplication()));

        // A 401 with a plain body is still -3, but with a different fixed text.
        Result plain = post("/t/401plain", new Reply(401, "text/plain", "Unauthorized".getBytes()));
        assertEquals(-3, plain.code);
        assertEquals("验证失败, 请等待一分钟后重试。", ((JZMsgBoxEntity) plain.value).text);
    }

    @Test
    public void ioFailure() throws Exception {
        // Stopping the server first makes the connection fail, which is reported as -1 with the
        // same fallback text as the unparseable 502.
        server.stop();
        Recorder recorder = new Recorder();
        HttpHelper.enqueueWithCallback(RequestFactory.createGetRequest(ApiUrls.nowUrl, null), recorder);

        Result result = await(recorder.result);
        assertEquals(-1, result.code);
        assertEquals("实不相瞒，我上知天文，下知地理。", ((JZMsgBoxEntity) result.value).text);
    }

    @Test
    public void versionHeaderPerUrlAndToken() throws Exception {
        List<String> seen = new ArrayList<>();
        for (String path : new String[] {"/user/init", "/user/friends", "/pay/balance", "/divination/now"}) {
            server.route(path, req -> {
                // Records the path, the version header and the token header per request; each
                // request is awaited before the next, so the list is in send order.
                seen.add(path + " " + req.headers.getFirst("version") + " [" + req.headers.getFirst("token") + "]");
                return Reply.ok(Json.map());
            });
        }
        // Signed out first, so init goes with an empty token header.
        AppDataUtils.clearUserSession();
        Recorder anonymous = new Recorder();
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.initUrl, null), anonymous);
        await(anonymous.result);

        signIn("tok-h");
        for (String url : new String[] {ApiUrls.friendsUrl, ApiUrls.balanceUrl, ApiUrls.nowUrl}) {
            Recorder recorder = new Recorder();
            HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(url, null), recorder);
            await(recorder.result);
        }

        // The version header differs per url (2, 4, 2, 3 here), while the token follows the
        // session.
        assertEquals(List.of("/user/init 2 []", "/user/friends 4 [tok-h]", "/pay/balance 2 [tok-h]",
                "/divination/now 3 [tok-h]"), seen);
    }

    @Test
    public void initFetchCachesConfigAndKeepsCachedVersion() throws Exception {
        AtomicReference<JZInitEntity> first = new AtomicReference<>();
        // false fetches from the server; no /user/init route is registered yet, so the
        // StubServer's own answer with 24 sky colours is used.
        InitManager.getInitCached(false, first::set);
        JZInitEntity init = await(first);
        assertEquals(24, init.app.sky_color_list.size());
        assertNotNull(init.app.sky_color_list.get(13).start);
        JZInitEntity.JZVersionModel version = init.android_version;
        assertNotNull(version);

        // a newer server answer: new colours, but the cached android_version stays
        List<Object> sky = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            sky.add(Json.map("start", "#000000", "end", "#FFFFFF"));
        }
        Map<String, Object> newer = Json.map("android_version", Json.map("lowest", 5, "newest", 9), "app", Json.map("sky_color_list", sky));
        int[] calls = {0};
        server.route("/user/init", req -> {
            calls[0]++;
            return Reply.ok(newer);
        });
        AtomicReference<JZInitEntity> second = new AtomicReference<>();
        InitManager.getInitCached(false, second::set);
        JZInitEntity refreshed = await(second);
        assertEquals("#000000", refreshed.app.sky_color_list.get(0).start);
        // Same object as the first fetch, even though the newer answer had lowest 5 and newest 9:
        // the cached android_version replaces the served one.
        assertSame(version, refreshed.android_version);

        AtomicReference<JZInitEntity> cached = new AtomicReference<>();
        InitManager.getInitCached(true, cached::set);
        // Read without await, so with true the callback runs at once from the cache, and the route
        // count shows no request was made.
        assertSame(refreshed, cached.get());
        assertEquals(1, calls[0]);

        // a fresh fetch without a callback asks nothing of the server
        InitManager.getInitCached(false, null);
        AtomicReference<JZInitEntity> third = new AtomicReference<>();
        InitManager.getInitCached(false, third::set);
        await(third);
        // The count goes from 1 to 2 only through the call that has a callback.
        assertEquals(2, calls[0]);
    }
}
