package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * divination/now, solarTime, secCheck, question, push, chatList and chat: one asking flow per
 * request_id, from the told time to the pushed report.
 */
public final class DivinationApi {

    /** One asking flow: who asks, the question once secCheck passed it, and the steps answered. */
    static final class Asking {
        final Store.User user;
        final Map<String, Object> time;
        String name;
        int steps;

        Asking(Store.User user, Map<String, Object> time) {
            this.user = user;
            this.time = time;
        }
    }

    public static final String[] STEP_TITLES = {
            "这件事，关乎你自己，还是关乎别人？",
            "你希望事情往哪个方向发展？",
            "你心里已经有答案了吗？"
    };
    public static final String[][] STEP_ANSWERS = {
            {"关乎我自己", "关乎别人"},
            {"越快越好", "顺其自然", "说不清"},
            {"有一点", "完全没有"}
    };
    /** Chat topics: id, the topic, the reply, the reply's button. */
    static final String[][] TOPICS = {
            {"c1", "最近运势如何？", "运势如月，有圆有缺。这几天宜静不宜动，先把手头的事做完。", "明白了"},
            {"c2", "工作上该注意什么？", "多听少说。别人求助时伸一把手，贵人就在身边。", "谢谢指点"},
            {"c3", "感情会顺利吗？", "心诚则灵。先照顾好自己，缘分自然会来。", "好的"}
    };
    static final String[] BLOCKED = {"赌博", "毒品"};

    private final Map<String, Asking> askings = new HashMap<>();
    private final Store store;

    private DivinationApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        DivinationApi api = new DivinationApi(s.store);
        s.route("/divination/now", api::now);
        s.route("/divination/solarTime", api::solarTime);
        s.route("/divination/secCheck", api::secCheck);
        s.route("/divination/question", api::question);
        s.route("/divination/push", api::push);
        s.route("/divination/chatList", req -> req.user() == null ? Reply.unauthorized() : Reply.ok(chatList()));
        s.route("/divination/chat", DivinationApi::chat);
    }

    /** A number parameter (0 when absent). */
    static long num(Map<String, Object> params, String name) {
        Object v = params.get(name);
        return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : Long.parseLong(String.valueOf(v));
    }

    /** The state, city and district of an address parameter, joined. */
    static String place(Object address) {
        if (!(address instanceof Map)) return "";
        StringBuilder sb = new StringBuilder();
        for (String key : new String[]{"state", "city", "other"}) {
            Object v = ((Map<?, ?>) address).get(key);
            if (v != null && !sb.toString().contains(String.valueOf(v))) sb.append(v);
        }
        return sb.toString();
    }

    /** The asking flow that the request names, or null. */
    Asking asking(Req req) {
        Asking a = askings.get(req.param("request_id"));
        return a != null && a.user == req.user() ? a : null;
    }

    Reply now(Req req) {
        if (req.user() == null) return Reply.unauthorized();
        String id = UUID.randomUUID().toString().replace("-", "");
        askings.put(id, new Asking(req.user(), req.params));
        String place = place(req.params.get("address"));
        String content = String.format("现在是%s年%s月%s日%s时%s分%s，对吗？", num(req.params, "year"), num(req.params, "month"),
                num(req.params, "day"), num(req.params, "hour"), num(req.params, "minute"),
                place.isEmpty() ? "" : "，你在" + place);
        return Reply.ok(Json.map("content", content, "request_id", id));
    }

    /**
     * True solar time: the clock time moved by 4 minutes per degree of longitude east of the time
     * zone's meridian. Without a longitude there is nothing to correct.
     */
    Reply solarTime(Req req) {
        Asking a = asking(req);
        if (a == null) return Reply.msgBox("这一卦已经过期了，重新起一卦吧。", "face_4");
        Map<?, ?> address = req.params.get("address") instanceof Map ? (Map<?, ?>) req.params.get("address") : new HashMap<>();
        double lng = address.get("lng") instanceof Number ? ((Number) address.get("lng")).doubleValue() : 0;
        if (lng == 0) return Reply.ok(Json.map("solar_time", false));
        int zone = address.get("timezone") instanceof Number && ((Number) address.get("timezone")).intValue() != 0
                ? ((Number) address.get("timezone")).intValue() : 8;
        int minutes = (int) num(req.params, "hour") * 60 + (int) num(req.params, "minute")
                + (int) Math.round((lng - zone * 15) * 4);
        minutes = Math.floorMod(minutes, 24 * 60);
        return Reply.ok(Json.map("solar_time", true,
                "content", String.format("按你所在的经度，真太阳时是%d时%d分。", minutes / 60, minutes % 60)));
    }

    /** Passes a question that is not blank, not too long and free of blocked words. */
    Reply secCheck(Req req) {
        Asking a = asking(req);
        String name = req.param("name");
        if (a == null) return Reply.msgBox("这一卦已经过期了，重新起一卦吧。", "face_4");
        if (name == null || name.trim().isEmpty() || name.length() > 100) return Reply.msgBox("请输入恰当的内容哦。", "face_4");
        for (String word : BLOCKED) {
            if (name.contains(word)) return Reply.msgBox("请输入恰当的内容哦。", "face_4");
        }
        a.name = name.trim();
        return Reply.ok(Json.map("pass", true));
    }

    /** The next of the three question steps, after the question passed secCheck. */
    Reply question(Req req) {
        Asking a = asking(req);
        if (a == null || a.name == null) return Reply.msgBox("先写下你的问题哦。", "face_4");
        if (a.steps >= STEP_TITLES.length) return Reply.msgBox("问题都问完了，开始起卦吧。", "face_4");
        List<Object> answers = new ArrayList<>();
        for (String answer : STEP_ANSWERS[a.steps]) {
            answers.add(Json.map("content", answer));
        }
        Map<String, Object> model = StaticApi.scene(req, true);
        model.put("title", STEP_TITLES[a.steps]);
        model.put("answers", answers);
        a.steps++;
        return Reply.ok(model);
    }

    /** Casts the reading once all three steps are answered; the report joins the user's list. */
    Reply push(Req req) {
        Asking a = asking(req);
        if (a == null || a.steps < STEP_TITLES.length) return Reply.msgBox("还有问题没回答哦。", "face_4");
        String name = req.param("name");
        Map<String, Object> report = Json.map(
                "id", String.valueOf(store.nextId()),
                "is_author", true,
                "name", name == null || name.isEmpty() ? a.name : name,
                "date", String.format("%s-%s-%s %s:%s", num(req.params, "year"), num(req.params, "month"),
                        num(req.params, "day"), num(req.params, "hour"), num(req.params, "minute")),
                "report_type", 1,
                "complete", true,
                "pay", false,
                "update", false,
                "version", 1,
                "timestamp", System.currentTimeMillis() / 1000,
                "queue_count", 0,
                "queue_content", "",
                "title_img", "",
                "g_name_0", "乾为天",
                "g_name_1", "天风姤",
                "content", Json.map("symbol", "乾", "lines", List.of("所问：" + a.name, "乾为天，天风姤。", "宜守正，待时而动。"),
                        "color_default", List.of(255, 255, 255), "font_size", Json.map("", 16)));
        a.user.reports.add(report);
        askings.remove(req.param("request_id"));
        return Reply.ok(report);
    }

    static List<Object> chatList() {
        List<Object> list = new ArrayList<>();
        for (String[] topic : TOPICS) {
            list.add(Json.map("id", topic[0], "content", topic[1]));
        }
        return list;
    }

    static Reply chat(Req req) {
        if (req.user() == null) return Reply.unauthorized();
        for (String[] topic : TOPICS) {
            if (topic[0].equals(req.param("chat_id"))) {
                return Reply.ok(Json.map("id", topic[0], "title", topic[2], "param", List.of(Json.map("text", topic[3]))));
            }
        }
        return Reply.msgBox("这个话题聊不了哦。", "face_4");
    }
}
