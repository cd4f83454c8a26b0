/*
 * Plugs the interceptors registered through HttpClient2 into OkHttp as one interceptor, running
 * them in list order for each request before the outer chain continues.
 */
package app.net.http.intercept;

import app.http.HttpClient2;
import app.http.InterceptorChain;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * 将请求交给已注册的拦截器列表依次处理的拦截器
 */
public class ChainInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return new InterceptorChain(HttpClient2.getInstance().getInterceptors(), chain).proceedRequest();
    }
}
