/*
 * Deprecated facade over the HttpClient singleton: each method forwards its arguments unchanged to
 * HttpClient.INSTANCE, and the object itself holds no state. Interceptors added through any
 * instance therefore land in the one shared list that ChainInterceptor later runs.
 */
package app.http;

import okhttp3.Interceptor;

import app.net.http.callback.ResponseCallback;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 简单的HTTP请求客户端帮助类，请求交由 HttpClient 处理
 */
@Deprecated
public class HttpClient2 {

    /**
     * 获得一个新的请求对象
     */
    @Deprecated
    public static HttpClient2 getInstance() {
        // A fresh object on each call is harmless because the class has no fields, so every
        // instance behaves the same.
        return new HttpClient2();
    }

    /**
     * 获得拦截器列表
     */
    @Deprecated
    public List<Interceptor> getInterceptors() {
        // Returns the singleton's list itself, not one kept per HttpClient2 instance.
        return HttpClient.INSTANCE.getInterceptors();
    }

    /**
     * 添加新的拦截器
     */
    @Deprecated
    public void addInterceptor(Interceptor interceptor) {
        HttpClient.INSTANCE.addInterceptor(interceptor);
    }

    /**
     * 发起“GET”请求
     *
     * @param url 地址
     * @param params 参数
     * @param responseCallback 成功或失败的回调
     */
    @Deprecated
    public void get(String url, Map<String, String> params, ResponseCallback responseCallback) {
        HttpClient.INSTANCE.get(url, params, responseCallback);
    }

    /**
     * 发起“POST”请求
     */
    @Deprecated
    public void post(String url, Map<String, Object> params, ResponseCallback responseCallback) {
        // Despite the plain name, the map is sent as a form body through postForm, unlike postJson
        // below.
        HttpClient.INSTANCE.postForm(url, params, responseCallback);
    }

    /**
     * 发起“POST”请求
     */
    @Deprecated
    public void postJson(String url, JSONObject jsonObject, ResponseCallback responseCallback) {
        HttpClient.INSTANCE.postJson(url, jsonObject, responseCallback);
    }
}
