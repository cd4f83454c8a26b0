/*
 * Wraps one shared OkHttpClient for asynchronous JSON POST and query-string GET calls. The client
 * is built once in init with fixed timeouts, connection retry and StrictHostnames for hostname
 * checks. Each request helper builds a Request and hands it to execute. Execute enqueues the
 * request with an OkCallback, so the ResponseCallback runs later, after the call completes.
 */
package app.http

import app.net.http.callback.ResponseCallback
import app.net.http.intercept.ChainInterceptor
import app.net.http.intercept.LoggingInterceptor
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object HttpClient {

    val interceptors = mutableListOf<Interceptor>()

    fun addInterceptor(interceptor: Interceptor): Boolean{
        return interceptors.add(interceptor)
    }

    private val client: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        //设置超时时长
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        builder.hostnameVerifier(StrictHostnames.INSTANCE)//主机名验证
        // Application interceptors run in the order added, ChainInterceptor before
        // AddressInterceptor. The logging one is a network interceptor, so it sees each network
        // attempt, retries included.
        builder.addNetworkInterceptor(LoggingInterceptor())
                .addInterceptor(ChainInterceptor())
                .addInterceptor(AddressInterceptor())
        client = builder.build()
    }

    private val extras = mutableMapOf<String, Any>()

    fun postJson(url: String, param: JSONObject, httpCallback: ResponseCallback){
        val builder = Request.Builder()
        builder.url(url)
        builder.post(param.toString().toRequestBody("application/json".toMediaType()))
        execute(builder.build(), httpCallback)
    }

    fun postForm(url: String, param: Map<String, Any>, httpCallback: ResponseCallback) {
        // The map becomes a JSONObject, so the body still goes out as application/json.
        postJson(url, JSONObject(param), httpCallback)
    }

    fun get(url: String, params: MutableMap<String, String>, httpCallback: ResponseCallback) {
        val strUrl = StringBuilder(url)
        strUrl.append("?")
        for (entry in params.entries) {
            val key = entry.key
            val value = entry.value
            strUrl.append(key)
            strUrl.append("=")
            strUrl.append(value)
            strUrl.append("&")
        }
        val original = Request.Builder()
        // Drops the last character. With a=1 and b=2 the builder holds url?a=1&b=2& and becomes
        // url?a=1&b=2. With an empty map only the ? is cut, leaving the bare url.
        original.url(
            strUrl.substring(
                0,
                strUrl.toString().length - 1
            )
        )
        original.get()
        execute(original.build(), httpCallback)
    }

    fun execute(request: Request, httpCallback: ResponseCallback) {
        client.newCall(request)
                .enqueue(OkCallback(callback = httpCallback))
    }
}
