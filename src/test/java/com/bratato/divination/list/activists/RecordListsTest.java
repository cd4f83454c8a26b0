/*
 * Opens divination history and order records through Router.navigateWithLoginCheck for a user
 * signed in on a StubServer, then builds each activity from the started intent. report seeds
 * history entries whose pay and update flags decide each row's button and what a tap opens. list
 * and rowButton read history rows by child index. page finds an order-list page's fragment by tag
 * and returns its view, or null until it exists. Tests then check row labels, taps, deletion with
 * its confirm box, copying an order id and the empty coin page.
 */
package com.bratato.divination.list.activists;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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


import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

import static com.bratato.divination.home.activists.JZDivinationReportActivityTest.messageBoxText;
import static com.bratato.divination.unchina.activists.JZLoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J8 (divination history) and J9 (order records), opened by their routes against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RecordListsTest {

    private StubServer server;
    private Store.User user;

    @Before
    public void signedIn() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server.address", server.url());
        user = server.store.signIn("13800000009");
        PrefsStore.putValue(RuntimeEnvironment.getApplication(), "Token", user.token);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("server.address");
    }

    static Intent routed(String path) {
        Router.navigateWithLoginCheck(path);
        // The login check may post its start, so the looper is idled before reading the started
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View page(JZOrderListActivity activity, int position) {
        // Looks the page up by the tag "f" plus its position. The result is null until that page's
        // fragment exists.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        return fragment == null ? null : fragment.getView();
    }

    /**
     * g_name_1 is empty, and the updated row is expected to show it as "＊＊＊".
     */
    static java.util.Map<String, Object> report(String id, boolean pay, boolean update) {
        return Json.map("id", id, "name", "问" + id, "date", "2026-12-16", "is_author", true, "complete", true,
                "pay", pay, "update", update, "version", 1, "report_type", 1, "g_name_0", "乾为天", "g_name_1", "");
    }

    private static RecyclerView list(JZDivinationListActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static String rowButton(JZDivinationListActivity activity, int position) {
        // Child index equals position only while every row is laid out, which holds for these
        // few-row lists.
        return ((TextView) list(activity).getChildAt(position).findViewById(R.id.btn_txt)).getText().toString();
    }

    @Test
    public void historyOpensUpdatedAndPaidReportsAndPaysForALockedOne() throws Exception {
        user.reports.add(report("locked", false, false));
        user.reports.add(report("paid", true, false));
        user.reports.add(report("updated", true, true));
        JZDivinationListActivity activity = Robolectric.buildActivity(JZDivinationListActivity.class, routed("/list/divinationList")).setup().get();

        // Rows show in reverse of insertion: updated, paid, locked. update true gives "更新", pay
        // true gives "查看", and pay false gives "解锁".
        await(() -> list(activity).getChildCount() == 3);
        assertEquals("更新", rowButton(activity, 0));
        assertEquals("查看", rowButton(activity, 1));
        assertEquals("解锁", rowButton(activity, 2));
        assertEquals("＊＊＊", ((TextView) list(activity).getChildAt(0).findViewById(R.id.gua_2_txt)).getText().toString());

        // the start that opened this list is recorded too: drop it before the row taps
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
        }
        list(activity).getChildAt(0).findViewById(R.id.main_layout).performClick();
        // Opening the updated row waits on the server, which clears its update flag and raises
        // version from 1 to 2 before the report opens under request 273.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(273, opened.requestCode);
        assertEquals("updated", opened.intent.getStringExtra("report_id"));
        assertEquals(false, user.reports.get(2).get("update"));
        assertEquals(2, user.reports.get(2).get("version"));

        list(activity).getChildAt(1).findViewById(R.id.main_layout).performClick();
        // A paid row opens its report right away, without a server round trip.
        opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("paid", opened.intent.getStringExtra("report_id"));

        list(activity).getChildAt(2).findViewById(R.id.main_layout).performClick();
        opened = shadowOf(activity).getNextStartedActivityForResult();
        // A locked row starts the payment pay action under request code 546 instead of opening the
        // report.
        assertEquals(546, opened.requestCode);
        assertEquals("com.jz.sdk.payment.pay", opened.intent.getAction());
    }

    @Test
    public void deleteAfterConfirmRemovesTheReportAndTheEmptyListShows() throws Exception {
        user.reports.add(report("only", true, false));
        JZDivinationListActivity activity = Robolectric.buildActivity(JZDivinationListActivity.class, routed("/list/divinationList")).setup().get();
        await(() -> list(activity).getChildCount() == 1);

        list(activity).getChildAt(0).findViewById(R.id.del_btn).performClick();
        // Delete first asks for confirmation. Only ok removes the report from the store and shows
        // the deleted message.
        assertEquals("确认永久删除报告？", messageBoxText());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        await(() -> "报告已删除。".equals(messageBoxText()));
        assertEquals(0, user.reports.size());

        // Dismissing the deleted message leaves an empty list, so the empty layout shows and the
        // list is hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        await(() -> activity.findViewById(R.id.no_content_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    @Test
    public void orderRecordsShowPaidOrdersAndAnEmptyCoinPage() throws Exception {
        // One paid report order; the coin page stays empty because no coin orders exist.
        user.orders.add(Json.map("order_id", "P1001", "kind", "report", "money", 6, "pay_type", "googlePay",
                "report_id", "r1", "paid", true, "coins", 0, "time", "2026-12-16 12:30"));
        JZOrderListActivity activity = Robolectric.buildActivity(JZOrderListActivity.class, routed("/list/orderList")).setup().get();

        await(() -> page(activity, 0) != null && ((RecyclerView) page(activity, 0).findViewById(R.id.recy_view)).getChildCount() == 1);
        View row = ((RecyclerView) page(activity, 0).findViewById(R.id.recy_view)).getChildAt(0);
        assertEquals("订单号：P1001", ((TextView) row.findViewById(R.id.order_info)).getText().toString());
        assertEquals("¥ 6", ((TextView) row.findViewById(R.id.money_view)).getText().toString());
        // Copy puts the bare order id on the clipboard and confirms it in a message box.
        row.findViewById(R.id.copy_view).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("P1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("订单号已复制", messageBoxText());

        // The coin tab's page is created after the tap, so its fragment is awaited before the
        // empty-state check.
        activity.findViewById(R.id.coin_list_rb).performClick();
        await(() -> page(activity, 1) != null);
        assertEquals(View.VISIBLE, page(activity, 1).findViewById(R.id.no_content_layout).getVisibility());
        assertEquals(View.GONE, page(activity, 1).findViewById(R.id.recy_view).getVisibility());
    }
}
