package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The fixed files: apk/eyes_open.json, apk/eyes_close.json, apk/config.json (added by their areas),
 * the scene's pictures and the two linked pages.
 */
final class StaticApi {

    private StaticApi() {
    }

    static void register(StubServer s) {
        s.route("/apk/eyes_open.json", req -> Reply.ok(scene(req, true)));
        s.route("/apk/eyes_close.json", req -> Reply.ok(scene(req, false)));
        s.route("/apk/img/cat_open.png", req -> png(req, 0xFFF5A623, true));
        s.route("/apk/img/cat_close.png", req -> png(req, 0xFFF5A623, false));
        s.route("/apk/img/mount.png", req -> png(req, 0xFF3E5C76, false));
        s.route("/apk/img/cloud.png", req -> png(req, 0xFFFFFFFF, false));
        s.route("/apk/config.json", req -> Reply.ok(apkConfig(s.store.apkVersionCode)));
        s.route("/protocol.html", req -> page("用户协议", "使用本应用即表示您同意本协议。"));
        s.route("/web/v4/privacyPolicyADDivination.html", req -> page("隐私政策", "我们只为提供服务收集必要的信息。"));
    }

    /**
     * The home scene (QuestionModel): sky gradient with a cloud, a mountain, two grass gradients
     * and the cat, eyes open or closed. Image addresses point back at this server.
     */
    static Map<String, Object> scene(Req req, boolean eyesOpen) {
        String host = req.headers.getFirst("Host");
        String img = "http://" + (host == null ? "127.0.0.1" : host) + "/apk/img/";
        return Json.map(
                "font_color", "#FFFFFF",
                "sky", Json.map("color", eyesOpen ? Json.map("start", "#1E3C72", "end", "#2A5298") : Json.map("start", "#0B1633", "end", "#1B2A4A"),
                        "cloud", List.of(Json.map("attr", List.of(Json.map("url", img + "cloud.png", "color", Json.map("start", "#FFFFFF", "end", "#DDE6F0"))),
                                "displace", 1, "draw", true, "opacity", 0.8, "velocity", 0.3))),
                "mount", List.of(Json.map("color", Json.map("start", "#3E5C76", "end", "#1D2D44"), "displace", 1, "url", img + "mount.png", "velocity", 0.2)),
                "grass", Json.map("color", List.of(Json.map("start", "#4CAF50", "end", "#2E7D32"), Json.map("start", "#388E3C", "end", "#1B5E20")),
                        "displace", 1, "marks", "", "velocity", 0.5),
                "cat", Json.map("data", List.of(List.of(img + (eyesOpen ? "cat_open.png" : "cat_close.png")))));
    }

    /**
     * A plain placeholder picture: a filled circle, with two eyes when open. 64 px square, or as the
     * image service scales it: "x-oss-process=image/resize,w_N,m_lfit" fits it to width N.
     */
    static Reply png(Req req, int argb, boolean eyesOpen) throws IOException {
        Matcher resize = Pattern.compile("resize,.*w_(\\d+)").matcher(String.valueOf(req.param("x-oss-process")));
        int size = resize.find() ? Integer.parseInt(resize.group(1)) : 64;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.scale(size / 64.0, size / 64.0);
        g.setColor(new Color(argb, true));
        g.fillOval(4, 4, 56, 56);
        if (eyesOpen) {
            g.setColor(Color.BLACK);
            g.fillOval(18, 22, 8, 8);
            g.fillOval(38, 22, 8, 8);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    private static Reply page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The newest APK's version code and size, for both builds (JZVersionDownloadEntity). */
    static Map<String, Object> apkConfig(int versionCode) {
        return Json.map("divination", versionCode, "divination_google", versionCode,
                "divination_size", "12.6M", "divination_google_size", "13.1M");
    }
}
