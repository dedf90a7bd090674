/*
 * Lets Retrofit build Observable return types from this package. Retrofit asks each registered
 * factory in turn for a method's return type, and this one answers only for Observable by wrapping
 * the call in CallAdapter.
 */
package a.b.frameworks

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter as RetrofitCallAdapter
import retrofit2.Retrofit

class CallAdapterFactory : RetrofitCallAdapter.Factory() {

    override fun get(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): RetrofitCallAdapter<*, *>? {
        val rawType = getRawType(type)
        val canonicalName = rawType.canonicalName
        if (rawType == Observable::class.java && canonicalName != null && canonicalName.startsWith("a.b.frameworks")) {
            // For a method returning Observable<User>, argument 0 resolves to User, which Retrofit
            // then converts the response body into.
            val resultType = getParameterUpperBound(0, type as ParameterizedType)
            return CallAdapter<Any>(resultType)
        } else {
            // Null tells Retrofit to try the next registered adapter factory.
            return null
        }
    }

    companion object {
        @JvmStatic fun create(): CallAdapterFactory {
            return CallAdapterFactory()
        }
    }
}
