/*
 * Observer base that calls onStart on subscription unless the given Disposable already reports
 * itself disposed.
 */
package a.b.frameworks

abstract class DisposableObserver<T> : Observer<T> {

    override fun onSubscribe(disposable: Disposable) {
        if (disposable.isDisposed) {
        } else {
            onStart()
        }
    }

    open fun onStart() {

    }
}
