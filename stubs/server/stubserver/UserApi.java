package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** user/* */
final class UserApi {

    private UserApi() {
    }

    static void register(StubServer s) {
        s.route("/user/init", req -> Reply.ok(init()));
        s.route("/user/feedback", req -> feedback(s.store, req));
        s.route("/user/captcha", req -> captcha(s.store));
        s.route("/user/sms", req -> sms(s.store, req));
        s.route("/user/login", req -> login(s.store, req));
        s.route("/user/info", req -> req.user() == null ? Reply.unauthorized() : Reply.ok(userInfo(req.user())));
        s.route("/user/nickname", req -> nickname(req));
        s.route("/user/avatar", req -> avatar(s, req));
        s.route("/user/bindAccount", req -> bindAccount(s.store, req));
        s.route("/user/logout", req -> logout(s.store, req, false));
        s.route("/user/logoff", req -> logout(s.store, req, true));
    }

    private static final Random RANDOM = new SecureRandom();

    private static Map<String, Object> box(String text, String face) {
        return Json.map("text", text, "ico", face);
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[0-9]{10}");
    }

    /** Digits 0-9 as 3x5 pixel glyphs, one row of three bits per number. */
    private static final int[][] GLYPHS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** A PNG showing the code in big pixel digits over a few noise lines. */
    static byte[] captchaImage(String code) throws IOException {
        int scale = 6;
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xF2EEE6);
            }
        }
        for (int line = 0; line < 4; line++) {
            int y = RANDOM.nextInt(image.getHeight());
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, Math.min(image.getHeight() - 1, y + (x / 17) % 3), 0xB8B0A0);
            }
        }
        Color ink = new Color(0x5A, 0x3E, 0x1B);
        for (int i = 0; i < code.length(); i++) {
            int[] glyph = GLYPHS[code.charAt(i) - '0'];
            int left = 12 + i * (3 * scale + 8);
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((glyph[row] & (4 >> col)) != 0) {
                        for (int dx = 0; dx < scale; dx++) {
                            for (int dy = 0; dy < scale; dy++) {
                                image.setRGB(left + col * scale + dx, 7 + row * scale + dy, ink.getRGB());
                            }
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A new image code: the image goes out, the code stays here under the captcha id. */
    static Reply captcha(Store store) throws IOException {
        String id = "c" + store.nextId();
        String code = digits(4);
        store.captchas.put(id, code);
        String img = "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaImage(code));
        return Reply.ok(Json.map("captcha_id", id, "captcha_img", img));
    }

    /**
     * An SMS code for the phone, once the image code is right; each image code is good for one try.
     * The code is printed on the console with the phone number.
     */
    static Reply sms(Store store, Req req) {
        String phone = req.param("phone");
        if (!isPhone(phone)) {
            return Reply.msgBox("手机号格式不正确。", "face_0");
        }
        String expected = store.captchas.remove(String.valueOf(req.param("captcha_id")));
        if (expected == null || !expected.equals(req.param("verify_code"))) {
            return Reply.msgBox("图片验证码不正确，请重新获取。", "face_0");
        }
        String code = digits(6);
        store.smsCodes.put(phone, code);
        // the phone's inbox: whoever runs the stand-in reads the code here
        System.out.println("SMS to " + phone + ": " + code);
        return Reply.ok(box("验证码已发送，请注意查收短信。", "face_1"));
    }

    /** True when the code is the one last sent to the phone; a right code is used up. */
    private static boolean takeSmsCode(Store store, String phone, String code) {
        if (phone == null || code == null || !code.equals(store.smsCodes.get(phone))) {
            return false;
        }
        store.smsCodes.remove(phone);
        return true;
    }

    private static Store.User byField(Store store, String phone, String wechat) {
        for (Store.User u : store.users.values()) {
            if ((phone != null && phone.equals(u.phone)) || (wechat != null && wechat.equals(u.wechat))) {
                return u;
            }
        }
        return null;
    }

    /** How the account was made: its account key starts with wx: or google:, else it is a phone. */
    static String loginWay(Store.User u) {
        return u.account.startsWith("wx:") ? "wechat" : u.account.startsWith("google:") ? "google" : "phone";
    }

    /** JZUserEntity; bind is the state of the other way in (WeChat for a phone account and back). */
    static Map<String, Object> userInfo(Store.User u) {
        String way = loginWay(u);
        boolean bind = "phone".equals(way) ? !u.wechat.isEmpty() : !u.phone.isEmpty();
        return Json.map("id", u.id, "token", u.token, "nickname", u.nickname, "avatar", u.avatar,
                "phone", u.phone, "openid", u.wechat, "gender", 0, "login_way", way, "bind", bind);
    }

    /** Phone + SMS code, a WeChat code (weapp_divination) or a Google identity token. */
    static Reply login(Store store, Req req) {
        String from = String.valueOf(req.param("user_from"));
        String code = req.param("code");
        Store.User user;
        if ("phone".equals(from)) {
            String phone = req.param("phone");
            if (!isPhone(phone)) {
                return Reply.msgBox("手机号格式不正确。", "face_0");
            }
            if (!takeSmsCode(store, phone, code)) {
                return Reply.msgBox("短信验证码不正确。", "face_0");
            }
            Store.User known = byField(store, phone, null);
            user = store.signIn(known != null ? known.account : phone);
            user.phone = phone;
        } else if ("weapp_divination".equals(from)) {
            if (code == null || code.isEmpty()) {
                return Reply.msgBox("微信授权失败。", "face_0");
            }
            String openid = "openid-" + code;
            Store.User known = byField(store, null, openid);
            user = store.signIn(known != null ? known.account : "wx:" + openid);
            user.wechat = openid;
        } else if ("google".equals(from)) {
            String userId = req.param("userid");
            String identity = req.param("identity_token");
            if (userId == null || userId.isEmpty() || identity == null || identity.isEmpty()) {
                return Reply.msgBox("Google 登录失败。", "face_0");
            }
            user = store.signIn("google:" + userId);
        } else {
            return Reply.msgBox("不支持的登录方式。", "face_0");
        }
        Map<String, Object> info = userInfo(user);
        info.put("msg_box", box("登录成功，欢迎回来。", "face_1"));
        return Reply.ok(info);
    }

    static Reply nickname(Req req) {
        Store.User user = req.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String name = req.param("nickname");
        if (name == null || name.trim().isEmpty() || name.trim().length() > 16) {
            return Reply.msgBox("昵称需为 1 到 16 个字。", "face_0");
        }
        user.nickname = name.trim();
        return Reply.ok(box("昵称已修改。", "face_1"));
    }

    /** Base64 JPEG or PNG; it is served back under its own path, whose address becomes avatar_url. */
    static Reply avatar(StubServer s, Req req) {
        Store.User user = req.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(String.valueOf(req.param("avatar")));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        boolean jpeg = data.length > 3 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8;
        boolean png = data.length > 8 && data[0] == (byte) 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        if (!jpeg && !png) {
            return Reply.msgBox("头像需为 JPG 或 PNG 图片。", "face_0");
        }
        String path = "/user/avatar/" + user.id + "-" + s.store.nextId() + (jpeg ? ".jpg" : ".png");
        byte[] image = data;
        String type = jpeg ? "image/jpeg" : "image/png";
        s.route(path, r -> new Reply(200, type, image));
        user.avatar = s.url() + path;
        return Reply.ok(Json.map("avatar_url", user.avatar, "msg_box", box("头像已更新。", "face_1")));
    }

    /** Binds a phone (with its SMS code) or, without a phone, a WeChat code to the signed-in user. */
    static Reply bindAccount(Store store, Req req) {
        Store.User user = req.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String phone = req.param("phone");
        String code = req.param("code");
        if (phone != null) {
            if (!isPhone(phone)) {
                return Reply.msgBox("手机号格式不正确。", "face_0");
            }
            if (!takeSmsCode(store, phone, code)) {
                return Reply.msgBox("短信验证码不正确。", "face_0");
            }
            Store.User other = byField(store, phone, null);
            if (other != null && other != user) {
                return Reply.msgBox("该手机号已绑定其他账号。", "face_0");
            }
            user.phone = phone;
        } else {
            if (code == null || code.isEmpty()) {
                return Reply.msgBox("微信授权失败。", "face_0");
            }
            String openid = "openid-" + code;
            Store.User other = byField(store, null, openid);
            if (other != null && other != user) {
                return Reply.msgBox("该微信已绑定其他账号。", "face_0");
            }
            user.wechat = openid;
        }
        return Reply.ok(box("绑定成功。", "face_1"));
    }

    /** Logout ends the session; logoff also deletes the user and everything it owns. */
    static Reply logout(Store store, Req req, boolean delete) {
        Store.User user = req.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        store.signOut(user);
        if (delete) {
            store.users.remove(user.id);
            return Reply.ok(box("注销申请已提交，账号数据将在 7 天内删除。", "face_1"));
        }
        return Reply.ok(box("已退出登录，下次见。", "face_1"));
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
