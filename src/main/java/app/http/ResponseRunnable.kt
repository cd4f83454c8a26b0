/*
 * Delivers a stored status code and body to the owner's ResponseCallback when run.
 */
package app.http

internal class ResponseRunnable(private val owner: OkCallback, private val code: Int, private val body: String?) :
    Runnable {

    override fun run() {
        owner.callback.onResponse(code, body)
    }
}
