package stubserver;

import com.sun.net.httpserver.Headers;

import java.util.Map;

/** One request as the routes see it. */
public final class Req {
    public final String method;
    public final String path;
    /** Raw query string or null. */
    public final String query;
    /** Header names are case-insensitive here; getFirst gives the first value. */
    public final Headers headers;
    public final byte[] raw;
    public final String body;
    /** JSON object body, form body and query parameters in one map. */
    public final Map<String, Object> params;
    /** The "token" header, or null when absent or empty. */
    public final String token;
    private final Store store;

    Req(String method, String path, String query, Headers headers, byte[] raw, String body,
        Map<String, Object> params, Store store) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.raw = raw;
        this.body = body;
        this.params = params;
        String t = headers.getFirst("token");
        this.token = t == null || t.isEmpty() ? null : t;
        this.store = store;
    }

    /** The Store user that the token names, or null. */
    public Store.User user() {
        return token == null ? null : store.tokens.get(token);
    }

    /** A parameter as text, or null. */
    public String param(String name) {
        Object v = params.get(name);
        return v == null ? null : String.valueOf(v);
    }
}
