@file:JvmName("Https")
@file:JvmMultifileClass

package a.b.frameworks

fun <T> Observable<T>.subscribe(block: ObserverDsl<T>.() -> Unit): Disposable =
    ObserverDsl<T>().apply(block).run {
        // Callbacks not set in the block stay as the DSL's no-op defaults, so none is null.
        subscribe(ObserverWrapper(_start, _next, _error, _complete))
    }

/**
 * Passing null for a callback skips it; the defaults are no-ops.
 */
fun <T> Observable<T>.subscribe(
    onNext: (T) -> Unit,
    onError: ((Throwable) -> Unit)? = {},
    onComplete: (() -> Unit)? = {},
    onStart: (() -> Unit)? = {}
): Disposable =
    subscribe(ObserverWrapper(onStart, onNext, onError, onComplete))
