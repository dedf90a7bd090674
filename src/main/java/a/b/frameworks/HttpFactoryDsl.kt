/*
 * Lets a configuration block replace any of the three Retrofit pieces with a supplier lambda. Each
 * getter invokes its current supplier, so setters must run before HttpBuilder.build reads them.
 */
package a.b.frameworks

import okhttp3.Call
import retrofit2.CallAdapter
import retrofit2.Converter

class HttpFactoryDsl : IHttpFactory {

    /**
     * This is created only when a supplier left at its default is first invoked, so an instance
     * with all three suppliers replaced never builds one.
     */
    private val httpFactory: IHttpFactory by lazy { HttpFactoryDefault() }

    private var converter: () -> Converter.Factory = { httpFactory.getConverterFactory() }
    private var callAdapter: () -> CallAdapter.Factory = { httpFactory.getCallAdapterFactory() }
    private var client: () -> Call.Factory = { httpFactory.getClient() }

    fun callAdapterFactory(factory: () -> CallAdapter.Factory) {
        callAdapter = factory
    }

    fun callFactory(factory: () -> Call.Factory) {
        client = factory
    }

    fun converterFactory(factory: () -> Converter.Factory) {
        converter = factory
    }

    override fun getCallAdapterFactory(): CallAdapter.Factory {
        return callAdapter()
    }

    override fun getClient(): Call.Factory {
        return client()
    }

    override fun getConverterFactory(): Converter.Factory {
        return converter()
    }

}
