package stubserver;

import java.nio.charset.StandardCharsets;

/** Status, content type and body of an answer. */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** A JSON body with the given status. */
    public static Reply json(int status, Object data) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(data).getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with the data as JSON (what JsonCallback hands to onSuccess). */
    public static Reply ok(Object data) {
        return json(200, data);
    }

    /** 400 with a message box: the app shows text with the face icon (e.g. "face_4"). */
    public static Reply msgBox(String text, String face) {
        return json(400, Json.map("msg_box", Json.map("text", text, "ico", face)));
    }

    /** 401: the app clears its session. */
    public static Reply unauthorized() {
        return json(401, Json.map("text", "登录已失效，请重新登录。", "ico", "face_8"));
    }
}
