package a.b.frameworks

import unnamed.ApiCallAdapter
import unnamed.ApiClient
import unnamed.ApiConverter
import unnamed.HttpRequest

import unnamed.GsonConverterFactory

/**
 * Open so single factories can be overridden.
 */
open class HttpFactoryDefault : IHttpFactory {
    override fun getCallAdapterFactory(): ApiCallAdapter.Factory {
        return CallAdapterFactory.create()
    }

    override fun getClient(): HttpRequest.Factory {
        // A new client per call; share one instance if connection reuse matters.
        return ApiClient.HttpClientBuilder()
            .build()
    }

    override fun getConverterFactory(): ApiConverter.Factory {
        val converterFactory = GsonConverterFactory.create()
        return converterFactory
    }

}
