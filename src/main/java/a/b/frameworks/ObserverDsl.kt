/*
 * Collects the start, next, error and complete callbacks set inside a subscribe block. Each one
 * defaults to a no-op, and calling a setter again replaces the earlier callback.
 */
package a.b.frameworks

class ObserverDsl<T> {
    internal var _next: (T) -> Unit = {}
    internal var _error: (Throwable) -> Unit = {}
    internal var _complete: () -> Unit = {}
    internal var _start: () -> Unit = {}

    fun next(next: (T) -> Unit) {
        _next = next
    }

    fun error(error: (Throwable) -> Unit) {
        _error = error
    }

    fun complete(complete: () -> Unit) {
        _complete = complete
    }

    fun start(start: () -> Unit) {
        _start = start
    }
}
