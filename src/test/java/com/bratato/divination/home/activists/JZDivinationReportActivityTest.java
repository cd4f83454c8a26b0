/*
 * Opens the report page through the /home/divinationReport route, with reports seeded for a user
 * signed in on a StubServer. It then checks the shown lines, the queue state, sharing, refreshing
 * and the result sent back on close. report builds the map stored in the user's report list. open
 * starts the page for a result from a plain activity and builds the page from the started intent.
 * messageBoxText reads the latest message box, and await, from the login test, polls until a
 * condition holds.
 */
package com.bratato.divination.home.activists;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratato.divination.R;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

import static com.bratato.divination.unchina.activists.JZLoginActivityTest.await;
import static com.bratato.divination.unchina.activists.JZLoginActivityTest.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: the report page opened through /home/divinationReport against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JZDivinationReportActivityTest {

    private StubServer server;
    private Store.User user;

    @Before
    public void signedIn() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server.address", server.url());
        user = server.store.signIn("13800000007");
        // The token is stored under the "Token" preference, which is the signed-in state the
        // page's requests use.
        PrefsStore.putValue(RuntimeEnvironment.getApplication(), "Token", user.token);
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the property so that a later test does not keep this server's address.
        System.clearProperty("server.address");
    }

    /**
     * The content has three lines, whose leading "!", "" and ">" match the font_size keys 48, 36
     * and 36. The queued test expects a queue_count of 1 to appear as "前面还有1位在排队", replacing the
     * 00 in queue_content.
     */
    static Map<String, Object> report(String id, boolean complete, int queue) {
        return Json.map("id", id, "name", "问事业", "date", "2026-12-16 12:00", "is_author", true,
                "complete", complete, "pay", true, "update", false, "version", 1, "report_type", 1,
                "queue_count", queue, "queue_content", "前面还有00位在排队", "title_img", "",
                "g_name_0", "乾为天", "g_name_1", "天风姤",
                "content", Json.map("lines", List.of("!问事业", "乾为天，变天风姤。", ">宜守正"),
                        "font_size", Json.map("!", 48, "", 36, ">", 36), "symbol", "",
                        "color_default", List.of(153, 102, 204)));
    }

    /** Opened for a result from a calling page, as home and the report list do (request 273). */
    static JZDivinationReportActivity open(String id) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("report_id", id);
        bundle.putBoolean("author", true);
        Router.navigateForResult(caller, "/home/divinationReport", bundle, 273);
        // The route started the page from the caller, so the intent is taken from the caller's
        // shadow and used to build the page.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(JZDivinationReportActivity.class, intent).setup().get();
    }

    public static String messageBoxText() {
        Dialog box = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog, when it is not showing, or when it has no
        // hint_view, so the share sheet never counts as a message box.
        return box != null && box.isShowing() && box.findViewById(R.id.hint_view) != null ? shownText(box) : null;
    }

    @Test
    public void completeReportShowsItsLinesAndSharingWithoutWechatReportsNoSuccess() throws Exception {
        user.reports.add(report("r1", true, 0));
        JZDivinationReportActivity page = open("r1");

        // Each content line becomes one child view. The first line is expected as "问事业\n", with
        // its "!" dropped and a line break added.
        await(() -> page.resultText.getChildCount() == 3);
        // A complete report hides the shade and the open line.
        assertEquals(View.GONE, page.shadeImage.getVisibility());
        assertEquals(View.GONE, page.openLine.getVisibility());
        assertEquals("问事业\n", ((TextView) page.resultText.getChildAt(0)).getText().toString());

        page.findViewById(R.id.share_btn).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buttons_layout) != null);
        ViewGroup buttons = ShadowDialog.getLatestDialog().findViewById(R.id.buttons_layout);
        assertEquals(2, buttons.getChildCount());
        assertEquals("微信好友", ((TextView) buttons.getChildAt(0)).getText().toString());
        assertEquals("朋友圈", ((TextView) buttons.getChildAt(1)).getText().toString());

        buttons.getChildAt(0).performClick();
        // The SDK finds no WeChat app: the user is told so, and no answer reaches the share callback.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Runs any queued main-thread work so that a late share callback would already have opened
        // a message box before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(messageBoxText());

        page.findViewById(R.id.close_view).performClick();
        assertTrue(page.isFinishing());
        // Closing returns RESULT_OK with error_msg "首页" and error_type "result" to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("首页", shadowOf(page).getResultIntent().getStringExtra("error_msg"));
        assertEquals("result", shadowOf(page).getResultIntent().getStringExtra("error_type"));
    }

    @Test
    public void queuedReportShowsTheQueueAndRefreshReloadsIt() throws Exception {
        user.reports.add(report("r2", false, 1));
        JZDivinationReportActivity page = open("r2");

        // An incomplete report with a queue shows the queue layout, the shade and the open line,
        // with the open button reading "刷新".
        await(() -> page.queueLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.shadeImage.getVisibility());
        assertEquals(View.VISIBLE, page.openLine.getVisibility());
        assertEquals("前面还有1位在排队", page.queueText.getText().toString());
        assertEquals("刷新", page.openButton.getText().toString());
        await(() -> page.resultText.getChildCount() == 3);
        // Keeps the last line view so that, after refreshing, a different view in that place shows
        // the lines were reloaded. The count of 3 shows they replaced the old ones rather than
        // being added.
        View lastLine = page.resultText.getChildAt(2);

        page.openButton.performClick();
        await(() -> page.shadeImage.getVisibility() == View.GONE);
        assertEquals(View.GONE, page.openLine.getVisibility());
        // the reloaded lines take the place of the first load's, each shown once
        await(() -> page.resultText.getChildAt(page.resultText.getChildCount() - 1) != lastLine);
        assertEquals(3, page.resultText.getChildCount());
        assertEquals("问事业\n", ((TextView) page.resultText.getChildAt(0)).getText().toString());
    }

    @Test
    public void unknownReportClosesWithTheNetworkText() throws Exception {
        // The store has no report with this id, so the page finishes with the network message as
        // error_msg.
        JZDivinationReportActivity page = open("missing");

        await(page::isFinishing);
        assertEquals("诶？网络似乎断开了", shadowOf(page).getResultIntent().getStringExtra("error_msg"));
    }
}
