package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** user/* */
final class UserApi {

    private UserApi() {
    }

    static void register(StubServer s) {
        s.route("/user/init", req -> Reply.ok(init()));
        s.route("/user/feedback", req -> feedback(s.store, req));
    }

    /** Version info and one sky gradient per hour of the day (JZInitEntity). */
    static Map<String, Object> init() {
        List<Object> sky = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            // darkest at midnight, lightest at noon
            int light = 12 - Math.abs(12 - hour);
            int top = 0x10 + light * 14;
            int bottom = 0x30 + light * 16;
            sky.add(Json.map("start", String.format("#%02X%02X%02X", top / 3, top / 2, top),
                    "end", String.format("#%02X%02X%02X", bottom / 2, bottom * 3 / 4, Math.min(bottom, 0xFF))));
        }
        return Json.map("android_version", Json.map("lowest", 1, "newest", 1),
                "app", Json.map("sky_color_list", sky));
    }

    /** Keeps the feedback (content, optional wechat_id, the sender if signed in) and thanks in a message box. */
    static Reply feedback(Store store, Req req) {
        String content = req.param("content");
        if (content == null || content.isEmpty()) {
            return Reply.msgBox("反馈内容不能为空。", "face_0");
        }
        Store.User user = req.user();
        store.feedback.add(Json.map("content", content, "wechat_id", req.param("wechat_id"),
                "user", user == null ? null : user.id));
        return Reply.ok(Json.map("text", "感谢你的反馈，我们会认真看的。", "ico", "face_16"));
    }
}
