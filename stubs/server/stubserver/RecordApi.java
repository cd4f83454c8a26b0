package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's reports: divination/view, update, del, share, history over Store.User.reports.
 * A report is a map with JZDivinationReportEntity's keys; while "complete" is false it waits in a
 * queue of "queue_count", which moves up one place after each view (so a refresh shows progress)
 * and completes the report at zero.
 */
final class RecordApi {

    private final Store store;

    private RecordApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server) {
        RecordApi api = new RecordApi(server.store);
        server.route("/divination/view", api::view);
        server.route("/divination/update", api::update);
        server.route("/divination/del", api::del);
        server.route("/divination/share", api::share);
        server.route("/divination/history", api::history);
    }

    /** The report with this id: the caller's own first, else anyone's (a shared report). */
    private Map<String, Object> find(Store.User user, String id) {
        if (user != null) {
            for (Map<String, Object> r : user.reports) {
                if (String.valueOf(r.get("id")).equals(id)) return r;
            }
        }
        for (Store.User u : store.users.values()) {
            for (Map<String, Object> r : u.reports) {
                if (String.valueOf(r.get("id")).equals(id)) return r;
            }
        }
        return null;
    }

    private static Reply notFound() {
        return Reply.msgBox("这份报告找不到了。", "face_4");
    }

    Reply view(Req req) {
        Map<String, Object> report = find(req.user(), req.param("report_id"));
        if (report == null) return notFound();
        Map<String, Object> answer = new HashMap<>(report);
        if (answer.get("content") == null) {
            answer.put("content", Json.map("lines", List.of("!" + report.get("name"), "卦象：" + report.get("g_name_0") + "，变" + report.get("g_name_1") + "。"),
                    "font_size", Json.map("!", 48, "", 36), "symbol", "", "color_default", List.of(153, 102, 204)));
        }
        if (!Boolean.TRUE.equals(report.get("complete"))) {
            int count = report.get("queue_count") instanceof Number ? ((Number) report.get("queue_count")).intValue() : 0;
            report.put("queue_count", Math.max(0, count - 1));
            report.put("complete", count <= 1);
        }
        return Reply.ok(answer);
    }

    /** Takes the report's update: a new version, no longer flagged. */
    Reply update(Req req) {
        if (req.user() == null) return Reply.unauthorized();
        Map<String, Object> report = find(req.user(), req.param("report_id"));
        if (report == null || !req.user().reports.contains(report)) return notFound();
        report.put("update", false);
        report.put("version", (report.get("version") instanceof Number ? ((Number) report.get("version")).intValue() : 0) + 1);
        return Reply.ok(report);
    }

    Reply del(Req req) {
        if (req.user() == null) return Reply.unauthorized();
        Map<String, Object> report = find(req.user(), req.param("report_id"));
        if (report == null || !req.user().reports.remove(report)) return notFound();
        return Reply.ok(Json.map("text", "报告已删除。", "ico", "face_3"));
    }

    Reply share(Req req) {
        Map<String, Object> report = find(req.user(), req.param("report_id"));
        if (report == null) return notFound();
        return Reply.ok(Json.map("title", "我的占卜：" + report.get("name"),
                "content", report.get("g_name_0") + "，变" + report.get("g_name_1"),
                "url", "https://web.fortune.example/share.html?report_id=" + report.get("id")));
    }

    /** The caller's reports, newest first. */
    Reply history(Req req) {
        if (req.user() == null) return Reply.unauthorized();
        List<Object> list = new ArrayList<>(req.user().reports);
        java.util.Collections.reverse(list);
        return Reply.ok(list);
    }
}
