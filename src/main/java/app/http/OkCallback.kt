package app.http

import app.net.http.callback.ResponseCallback
import com.bratato.sdk.common.thread.ThreadManager
import g.I
import g.e_2
import g.f_2
import java.io.IOException

/**
 * Wraps a ResponseCallback and moves both outcomes onto ThreadManager.postToMain before the
 * caller's callback runs.
 */
class OkCallback internal constructor(internal val callback: ResponseCallback) : f_2 {

    /**
     * The exception and call are dropped, because the wrapped onFailure takes no arguments.
     */
    override fun onFailure(call: e_2, e: IOException) {
        ThreadManager.postToMain(InvokeRunnable(callback::onFailure))
    }

    @Throws(IOException::class)
    override fun onResponse(call: e_2, response: I) {
        val code = response.i()
        // The body is read here, before posting, and stays null when the response has none.
        var body: String? = null
        val responseBody = response.e()
        if (responseBody != null) body = responseBody.h()
        ThreadManager.postToMain(ResponseRunnable(this, code, body))
    }
}
