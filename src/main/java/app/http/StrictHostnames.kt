/*
 * Hostname verifier that defers to HttpsURLConnection's default verifier, looked up on each call,
 * so a later change to that default applies; only INSTANCE exists.
 */
package app.http

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

internal class StrictHostnames private constructor() : HostnameVerifier {

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    companion object {

        @JvmField
        val INSTANCE = StrictHostnames()
    }
}
