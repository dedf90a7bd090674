package a.b.frameworks

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import unnamed.ApiCallAdapter
import unnamed.ServiceConfig

class CallAdapterFactory : ApiCallAdapter.Factory() {

    override fun get(type: Type, annotations: Array<Annotation>, serviceConfig: ServiceConfig): ApiCallAdapter<*, *>? {
        val rawType = getRawType(type)
        val canonicalName = rawType.canonicalName
        // Matches only the Observable in a.b.frameworks, so a same-named type from another library
        // falls through to other factories.
        if (rawType == Observable::class.java && canonicalName != null && canonicalName.startsWith("a.b.frameworks")) {
            // The first type argument is the response body type, e.g. Observable<User> yields
            // User.
            val resultType = getParameterUpperBound(0, type as ParameterizedType)
            return CallAdapter<Any>(resultType)
        } else {
            // Null tells the service config to try the next registered adapter factory.
            return null
        }
    }

    companion object {
        @JvmStatic fun create(): CallAdapterFactory {
            return CallAdapterFactory()
        }
    }
}
