package androidx.lifecycle

abstract class m : kotlinx.coroutines.q
