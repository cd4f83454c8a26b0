package app.net.http.callback;

/**
 * 异步网络请求完成后的执行的内容
 */
public interface ResponseCallback {

    /**
     * 请求异常时的处理流程
     */
    void onFailure();

    /**
     * 收到响应后的处理流程
     *
     * @param code 响应代码
     * @param json 响应内容
     */
    void onResponse(int code, String json);
}
