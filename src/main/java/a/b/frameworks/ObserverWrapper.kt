/*
 * Adapts four optional lambdas to the Observer interface. Each event goes to its matching lambda,
 * and the event is ignored when that lambda is null.
 */
package a.b.frameworks

class ObserverWrapper<T>(
    private val onStart: (() -> Unit)?,
    private val onNext: ((T) -> Unit)?,
    private val onError: ((Throwable) -> Unit)?,
    private val onComplete: (() -> Unit)?
) : Observer<T> {

    override fun onSubscribe(disposable: Disposable) {
        // The disposable is dropped here because the start lambda takes no arguments.
        onStart?.invoke()
    }

    override fun onNext(next: T) {
        onNext?.invoke(next)
    }

    override fun onError(error: Throwable) {
        onError?.invoke(error)
    }

    override fun onComplete() {
        onComplete?.invoke()
    }

}
