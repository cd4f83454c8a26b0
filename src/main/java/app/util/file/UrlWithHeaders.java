/*
 * Stores a URL together with a header map, but only the URL can be read back through a getter.
 */
package app.util.file;

import java.util.Map;

public class UrlWithHeaders {
    private final String url;
    private final Map<String, String> headers;

    public UrlWithHeaders(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }
}
