package app.http;

import g.B;
import g.F;
import g.I;
import g.l;

import java.io.IOException;
import java.util.List;

/**
 * Runs the registered interceptors in list order, then hands the request to the wrapped chain.
 */
public class InterceptorChain implements B.a_2 {
    private final List<B> interceptors;
    private final B.a_2 chain;
    private final F request;
    private int index = 0;

    public InterceptorChain(List<B> interceptors, B.a_2 chain) {
        this(interceptors, chain, chain.b(), 0);
    }

    public InterceptorChain(List<B> interceptors, B.a_2 chain, F request, int index) {
        this.interceptors = interceptors;
        this.chain = chain;
        this.request = request;
        this.index = index;
    }

    @Override
    public I a(F request) throws IOException {
        if (index < interceptors.size()) {
            // Each step gets a new chain with index + 1, so this instance is not advanced and each
            // interceptor sees the request it was given.
            return interceptors.get(index).a(new InterceptorChain(interceptors, chain, request, index + 1));
        }
        // With an empty list, the request goes straight to the wrapped chain.
        return chain.a(request);
    }

    @Override
    public F b() {
        return request;
    }

    public I proceedRequest() throws IOException {
        return a(request);
    }

    @Override
    public g.e_2 call() {
        return chain.call();
    }

    @Override
    public l a() {
        return chain.a();
    }

}
