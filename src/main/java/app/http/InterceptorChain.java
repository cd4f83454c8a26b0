/*
 * Runs a list of interceptors nested inside one step of an outer OkHttp chain. Each proceed call
 * hands the interceptor at the current index a new chain whose index is one higher. Once the list
 * is used up, the request goes on to the outer chain, so OkHttp's own pipeline resumes.
 * Connection, call and timeout queries are answered by the outer chain. The withX methods rewrap a
 * changed outer chain but keep the same list position and request.
 */
package app.http;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InterceptorChain implements Interceptor.Chain {
    private final List<Interceptor> interceptors;
    /**
     * The outer chain that takes over once every listed interceptor has had its turn.
     */
    private final Interceptor.Chain chain;
    private final Request request;
    /**
     * Position of the next interceptor to run. A chain at index n is passed to interceptor n-1, so
     * that interceptor's proceed call moves on to interceptor n.
     */
    private int index = 0;

    public InterceptorChain(List<Interceptor> interceptors, Interceptor.Chain chain) {
        // Starts at position 0 with the outer chain's current request, so the whole list runs.
        this(interceptors, chain, chain.request(), 0);
    }

    public InterceptorChain(List<Interceptor> interceptors, Interceptor.Chain chain, Request request, int index) {
        this.interceptors = interceptors;
        this.chain = chain;
        this.request = request;
        this.index = index;
    }

    @Override
    public Response proceed(Request request) throws IOException {
        // With two interceptors, a proceedRequest call at index 0 runs interceptor 0 with a chain
        // at index 1. That chain's proceed runs interceptor 1 with index 2, and that chain's
        // proceed reaches the outer chain. An empty list goes straight to the outer chain.
        if (index < interceptors.size()) {
            // The request passed in, which an interceptor may have replaced, travels down the
            // chain instead of the stored one.
            return interceptors.get(index).intercept(new InterceptorChain(interceptors, chain, request, index + 1));
        }
        return chain.proceed(request);
    }

    @Override
    public Request request() {
        return request;
    }

    /**
     * Entry point that starts the walk with the request this chain was built with.
     */
    public Response proceedRequest() throws IOException {
        return proceed(request);
    }

    @Override
    public Call call() {
        return chain.call();
    }

    @Override
    public Connection connection() {
        return chain.connection();
    }

    @Override
    public int connectTimeoutMillis() {
        return chain.connectTimeoutMillis();
    }

    @Override
    public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
        // Keeping the index means an interceptor that changes a timeout still hands the request to
        // the next interceptor, without restarting the list or skipping ahead.
        return new InterceptorChain(interceptors, chain.withConnectTimeout(timeout, unit), request, index);
    }

    @Override
    public int readTimeoutMillis() {
        return chain.readTimeoutMillis();
    }

    @Override
    public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
        return new InterceptorChain(interceptors, chain.withReadTimeout(timeout, unit), request, index);
    }

    @Override
    public int writeTimeoutMillis() {
        return chain.writeTimeoutMillis();
    }

    @Override
    public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
        return new InterceptorChain(interceptors, chain.withWriteTimeout(timeout, unit), request, index);
    }

}
