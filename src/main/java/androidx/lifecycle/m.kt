package androidx.lifecycle

abstract class m : kotlinx.coroutines.CoroutineScope
