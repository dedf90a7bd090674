/*
 * Holds a Retrofit call; subscribing creates a DisposableObservable for the observer and call,
 * then calls its run.
 */
package a.b.frameworks

import retrofit2.Call

class Observable<R>(val call: Call<R>) {
    fun subscribe(observer: Observer<R>): Disposable =
        DisposableObservable(observer, call).apply {
            this.run()
        }
}
