/*
 * Logs each exchange in two steps. First it logs the request URL, method, connection, headers and
 * body. Then it passes the request on, buffers the whole response body to log its text, headers
 * and elapsed time, and returns the response unchanged. Only copies of the response bytes are
 * read, so the caller can still consume the body.
 */
package app.net.http.intercept;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import com.bratato.sdk.common.activity.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class LoggingInterceptor implements Interceptor {

    private final Logger logger = Logger.create("MMS:Http");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Timing starts before the request body is copied, so the logged duration also covers both
        // rounds of logging work.
        long beforeTime = System.nanoTime();
        Buffer requestBodyBuffer = new Buffer();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // The body is written into a separate buffer, and the log line reads from that copy
            // rather than from the request sent.
            requestBody.writeTo(requestBodyBuffer);
        }
        logger.info(String.format("Sending request %s:%s on %s%n%sbody:%s", request.url(), request.method(),
                chain.connection(), request.headers(), requestBodyBuffer.readString(StandardCharsets.UTF_8)));

        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        String bodyString = "";
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Asking for Long.MAX_VALUE bytes makes the source load the entire body into its own
            // buffer, which getBuffer then exposes without consuming it.
            source.request(Long.MAX_VALUE);
            Buffer responseBodyCopy = source.getBuffer();
            // Decompression happens only when the request itself names gzip in Accept-Encoding,
            // asks for no Range, and the response says it is gzip-encoded.
            if (request.header("Range") == null && "gzip".equalsIgnoreCase(request.header("Accept-Encoding"))
                    && "gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                // Decompressing from a clone leaves the source's buffer untouched for the caller.
                // The inflated bytes go into a new buffer used only for logging.
                GzipSource gzippedResponseBody = new GzipSource(responseBodyCopy.clone());
                responseBodyCopy = new Buffer();
                responseBodyCopy.writeAll(gzippedResponseBody);
                gzippedResponseBody.close();

                logger.info(request.url() + "Gzip 解压缩");
            }

            // UTF-8 is used when there is no Content-Type or it carries no charset parameter.
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
                if (charset == null) {
                    charset = StandardCharsets.UTF_8;
                }
            }

            // Decoding works on another clone, and a decoding failure is only logged, leaving the
            // logged body as an empty string.
            try {
                bodyString = responseBodyCopy.clone().readString(charset);
            } catch (Exception e) {
                logger.info(e.getMessage());
            }
        }

        long afterTime = System.nanoTime();
        // Nanoseconds are divided by 1e6 for milliseconds. For example, 12,345,678 ns is logged as
        // 12.3ms.
        logger.info(String.format(Locale.CHINA, "Received response for %s:%d in %.1fms%n%sbody: %s", response.request().url(), response.code(), (afterTime - beforeTime) / 1e6d,
                response.headers(), bodyString));

        // The original response is returned, its body source still holding every buffered byte.
        return response;
    }
}
