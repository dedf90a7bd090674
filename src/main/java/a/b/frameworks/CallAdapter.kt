package a.b.frameworks

import java.lang.reflect.Type

import unnamed.ApiCall
import unnamed.ApiCallAdapter

/**
 * Adapts calls into this package's Observable; the call only runs once the Observable is
 * subscribed.
 */
class CallAdapter<R>(private val responseType: Type) : ApiCallAdapter<R, Observable<R>> {

    override fun responseType() = this.responseType

    override fun adapt(call: ApiCall<R?>): Observable<R> {
        return Observable(call)
    }
}
