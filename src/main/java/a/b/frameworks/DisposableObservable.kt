/*
 * Runs one Retrofit call and forwards its outcome to an Observer. run() starts a coroutine on the
 * main dispatcher that first passes this object to onSubscribe, then executes the call on the IO
 * dispatcher. Body, error and completion are delivered on Main. dispose() cancels the Job shared
 * with that coroutine.
 */
package a.b.frameworks

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

class DisposableObservable<R>(private val observer: Observer<R>, call: Call<R>) : Disposable, Runnable {

    private val call: Call<R>

    // Created once so that dispose() cancels the coroutine started by run()
    private val coroutineContext: CoroutineContext = Job() + Dispatchers.Main

    init {
        this.call = call
    }

    override fun dispose() {
        coroutineContext.cancel()
    }

    override val isDisposed: Boolean
        get() = !coroutineContext.isActive


    override fun run() {
        GlobalScope.launch(context = coroutineContext) {
            observer.onSubscribe(this@DisposableObservable)
            // execute() blocks, so it runs on IO. An exception is reported on Main, and the
            // deferred then yields null, so onNext below is skipped.
            val work = async(Dispatchers.IO) {
                var response: Response<R>? = null
                try {
                    response = this@DisposableObservable.call.execute()
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        observer.onError(e)
                    }
                }
                response
            }
            // Only a cancelled deferred, as after dispose(), aborts the HTTP request. It posts
            // onComplete through a new GlobalScope coroutine because the cancelled context can no
            // longer run code.
            work.invokeOnCompletion {
                if (work.isCancelled) {
                    this@DisposableObservable.call.cancel()
                    GlobalScope.launch(Dispatchers.Main) { observer.onComplete() }
                }
            }
            val response = work.await()
            response?.let {
                if (it.isSuccessful) {
                    try {
                        observer.onNext(it.body()!!)
                    } catch (e: Exception) {
                        observer.onError(e)
                    }
                } else {
                    observer.onError(RuntimeException(it.errorBody()?.string()))
                }
            }
            observer.onComplete()
        }
    }
}
