package app.net.http.intercept;

import g.B;
import g.C;
import g.F;
import g.H;
import g.I;
import g.K;

import h.g_2;
import h.i;
import h.n;

import com.bratato.sdk.common.activity.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class LoggingInterceptor implements B {

    private final Logger logger = Logger.create("MMS:Http");

    @Override
    public I a(B.a_2 chain) throws IOException {
        F request = chain.b();

        // Elapsed time covers the rest of the chain plus body buffering; nanoseconds / 1e6 gives
        // milliseconds, e.g. 12,345,678 ns logs as 12.3ms.
        long beforeTime = System.nanoTime();
        g_2 logFactory = new g_2();
        H requestBody = request.a();
        // A request with no body logs an empty body string.
        if (requestBody != null) {
            requestBody.a(logFactory);
        }
        logger.info(String.format("Sending request %s:%s on %s%n%sbody:%s", request.h(), request.f(),
                chain.a(), request.d(), logFactory.a(StandardCharsets.UTF_8)));

        I response = chain.a(request);
        K responseBodySource = response.e();
        String bodyString = "";
        if (responseBodySource != null) {
            i r = responseBodySource.g();
            // Buffers the whole response body and reads only clones, so the body is left
            // unconsumed for whoever receives the response.
            r.request(Long.MAX_VALUE);
            g_2 responseBodyCopy = r.getBuffer();
            // Decompresses for the log only when the request asked for gzip without a Range header
            // and the response reports gzip; the response passed on is unchanged.
            if (request.a("Range") == null && "gzip".equalsIgnoreCase(request.a("Accept-Encoding"))
                    && "gzip".equalsIgnoreCase(response.e("Content-Encoding"))) {
                n gzippedResponseBody = new n(responseBodyCopy.clone());
                responseBodyCopy = new g_2();
                responseBodyCopy.a(gzippedResponseBody);

                logger.info(request.h() + "Gzip 解压缩");
            }

            // Falls back to UTF-8 when there is no content type or it names no charset.
            Charset charset = StandardCharsets.UTF_8;
            C contentType = responseBodySource.f();
            if (contentType != null) {
                charset = contentType.a(StandardCharsets.UTF_8);
                if (charset == null) {
                    charset = StandardCharsets.UTF_8;
                }
            }

            try {
                // A decoding failure only logs its message, and the body is then logged as empty.
                bodyString = responseBodyCopy.clone().a(charset);
            } catch (Exception e) {
                logger.info(e.getMessage());
            }
        }

        long afterTime = System.nanoTime();
        logger.info(String.format(Locale.CHINA, "Received response for %s:%d in %.1fms%n%sbody: %s", response.s().h(), response.i(), (afterTime - beforeTime) / 1e6d,
                response.l(), bodyString));

        return response;
    }
}
