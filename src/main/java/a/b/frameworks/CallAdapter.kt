/*
 * Adapts each Retrofit Call into an Observable that wraps it, reporting the given response type
 * for body conversion.
 */
package a.b.frameworks

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter as RetrofitCallAdapter

class CallAdapter<R>(private val responseType: Type) : RetrofitCallAdapter<R, Observable<R>> {

    override fun responseType() = this.responseType

    override fun adapt(call: Call<R>): Observable<R> {
        return Observable(call)
    }
}
