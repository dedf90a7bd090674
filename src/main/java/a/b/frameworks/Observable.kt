package a.b.frameworks

import unnamed.ApiCall

class Observable<R>(val call: ApiCall<R>) {
    /**
     * Runs the call immediately on subscribe and returns the same object as its handle.
     */
    fun subscribe(observer: Observer<R>): Disposable =
        DisposableObservable(observer, call).apply {
            this.run()
        }
}
