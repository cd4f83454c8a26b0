package app.http;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * With the system property server.address set (e.g. http://127.0.0.1:8790), sends every request
 * to that scheme, host and port instead of the code's own hosts; without it nothing changes.
 */
public class AddressInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        HttpUrl url = rewrite(chain.request().url());
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }

    /** For URLs that don't go through OkHttp (web pages, images). */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : rewrite(parsed).toString();
    }

    private static HttpUrl rewrite(HttpUrl url) {
        HttpUrl address = HttpUrl.parse(System.getProperty("server.address", ""));
        if (address == null) {
            return url;
        }
        return url.newBuilder().scheme(address.scheme()).host(address.host()).port(address.port()).build();
    }
}
