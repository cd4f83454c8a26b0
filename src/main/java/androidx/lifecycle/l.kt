package androidx.lifecycle

class l {
    private var a: Lifecycle.State? = null
    private var b: c_2? = null

    fun a() {
        throw NullPointerException()
    }
}
