/*
 * Adapts a no-argument Kotlin lambda to Runnable; run just invokes it.
 */
package app.http

internal class InvokeRunnable(private val block: () -> Unit) : Runnable {

    override fun run() {
        block.invoke()
    }
}
