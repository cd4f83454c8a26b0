/*
 * Bridges OkHttp's Callback to the app's ResponseCallback, handing both outcomes to
 * ThreadManager.postToMain as Runnables. On failure the IOException is dropped. On response the
 * body is read fully into a String on OkHttp's thread first, and stays null when absent.
 */
package app.http

import app.net.http.callback.ResponseCallback
import com.bratato.sdk.common.thread.ThreadManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class OkCallback internal constructor(internal val callback: ResponseCallback) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        ThreadManager.postToMain(InvokeRunnable(callback::onFailure))
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val code = response.code
        var body: String? = null
        val responseBody = response.body
        if (responseBody != null) body = responseBody.string()
        ThreadManager.postToMain(ResponseRunnable(this, code, body))
    }
}
