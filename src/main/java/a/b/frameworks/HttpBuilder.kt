/*
 * Builds a Retrofit implementation of an API interface from a base URL, taking the call adapter,
 * converter and HTTP client from an IHttpFactory. The string constructor parses the URL with
 * toHttpUrl, which throws IllegalArgumentException when the URL is malformed, and uses
 * HttpFactoryDefault when no factory is given.
 */
package a.b.frameworks

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit

public class HttpBuilder<API> {

    private val httpUrl: HttpUrl

    private val clazz: Class<API>

    private val httpFactory: IHttpFactory

    @JvmOverloads constructor(httpUrl: String, clazz: Class<API>, httpFactory: IHttpFactory = HttpFactoryDefault()) : this(httpUrl.toHttpUrl(), clazz, httpFactory) {

    }
    constructor(
        httpUrl: HttpUrl,
        clazz: Class<API>,
        httpFactory: IHttpFactory
    ) {
        this.httpUrl = httpUrl
        this.clazz = clazz
        this.httpFactory = httpFactory
    }

    /**
     * Each call creates a fresh Retrofit instance and API proxy from whatever the factory returns
     * at that moment.
     */
    fun build()= Retrofit.Builder()
        .baseUrl(httpUrl)
        .addCallAdapterFactory(httpFactory.getCallAdapterFactory())
        .addConverterFactory(httpFactory.getConverterFactory())
        .callFactory(httpFactory.getClient())
        .build()
        .create<API>(clazz)
}
