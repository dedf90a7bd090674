package a.b.frameworks

import unnamed.ApiCallAdapter
import unnamed.ApiConverter
import unnamed.HttpRequest

class HttpFactoryDsl : IHttpFactory {

    /**
     * The default is only created when some factory is left unset.
     */
    private val httpFactory: IHttpFactory by lazy { HttpFactoryDefault() }

    /**
     * Each entry falls back to the default until the DSL replaces it.
     */
    private var converter: () -> ApiConverter.Factory = { httpFactory.getConverterFactory() }
    private var callAdapter: () -> ApiCallAdapter.Factory = { httpFactory.getCallAdapterFactory() }
    private var client: () -> HttpRequest.Factory = { httpFactory.getClient() }

    fun callAdapterFactory(factory: () -> ApiCallAdapter.Factory) {
        callAdapter = factory
    }

    /**
     * Sets the HTTP client factory.
     */
    fun callFactory(factory: () -> HttpRequest.Factory) {
        client = factory
    }

    fun converterFactory(factory: () -> ApiConverter.Factory) {
        converter = factory
    }

    override fun getCallAdapterFactory(): ApiCallAdapter.Factory {
        return callAdapter()
    }

    override fun getClient(): HttpRequest.Factory {
        return client()
    }

    override fun getConverterFactory(): ApiConverter.Factory {
        return converter()
    }

}
