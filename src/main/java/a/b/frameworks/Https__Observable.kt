/*
 * Lets callers subscribe with a block that sets callbacks, which are then wrapped in an
 * ObserverWrapper.
 */
@file:JvmName("Https")
@file:JvmMultifileClass

package a.b.frameworks

fun <T> Observable<T>.subscribe(block: ObserverDsl<T>.() -> Unit): Disposable =
    ObserverDsl<T>().apply(block).run {
        subscribe(ObserverWrapper(_start, _next, _error, _complete))
    }

