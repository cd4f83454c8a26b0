package app.http

import app.net.http.callback.ResponseCallback
import app.net.http.intercept.ChainInterceptor
import app.net.http.intercept.LoggingInterceptor
import g.B
import g.C
import g.D
import g.F
import g.H
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object HttpClient {

    /**
     * Callers may keep adding interceptors after the client below is built.
     */
    val interceptors = mutableListOf<B>()

    fun addInterceptor(interceptor: B): Boolean{
        return interceptors.add(interceptor)
    }

    private val client: D

    init {
        val builder = D.a_2()
        //设置超时时长
        builder.a(10, TimeUnit.SECONDS)
        builder.c(10, TimeUnit.SECONDS)
        builder.b(10, TimeUnit.SECONDS)
        builder.a(true)
        // StrictHostnames delegates to the platform default verifier.
        builder.a(StrictHostnames.INSTANCE)//主机名验证
        builder.b(LoggingInterceptor())
                .a(ChainInterceptor())
        client = builder.a()
    }

    private val extras = mutableMapOf<String, Any>()

    /**
     * The body is param.toString() sent with media type "application/json".
     */
    fun postJson(url: String, param: JSONObject, httpCallback: ResponseCallback){
        val builder = F.a_2()
        builder.b(url)
        builder.a(H.a.a(param.toString(), C.c.a("application/json")))
        execute(builder.a(), httpCallback)
    }

    /**
     * Despite the name, this sends a JSON body built from the map through JSONObject, not
     * form-encoded fields.
     */
    fun postForm(url: String, param: Map<String, Any>, httpCallback: ResponseCallback) {
        postJson(url, JSONObject(param), httpCallback)
    }

    /**
     * Keys and values are appended as given, in the map's iteration order.
     */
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
        val original = F.a_2()
        // Dropping the last character removes the trailing "&", or the "?" when params is empty.
        // For example, "u" with {a=1, b=2} builds "u?a=1&b=2&" and sends "u?a=1&b=2".
        original.b(
            strUrl.substring(
                0,
                strUrl.toString().length - 1
            )
        )
        original.b()
        execute(original.a(), httpCallback)
    }

    /**
     * The result always comes back through a new OkCallback, so httpCallback runs via postToMain.
     */
    fun execute(request: F, httpCallback: ResponseCallback) {
        client.a(request)
                .a(OkCallback(callback = httpCallback))
    }
}
