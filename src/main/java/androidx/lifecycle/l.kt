package androidx.lifecycle

class l {
    private var a: Lifecycle.State? = null
    private var b: LifecycleEventObserver? = null

    fun a() {
        throw NullPointerException()
    }
}
