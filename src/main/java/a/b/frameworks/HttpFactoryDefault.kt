/*
 * Supplies stock Retrofit pieces: this package's Observable call adapter factory, a Gson
 * converter, and an OkHttpClient built anew on each getClient call.
 */
package a.b.frameworks

import okhttp3.Call
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter

import retrofit2.converter.gson.GsonConverterFactory

open class HttpFactoryDefault : IHttpFactory {
    override fun getCallAdapterFactory(): CallAdapter.Factory {
        return CallAdapterFactory.create()
    }

    override fun getClient(): Call.Factory {
        return OkHttpClient.Builder()
            .build()
    }

    override fun getConverterFactory(): Converter.Factory {
        val converterFactory = GsonConverterFactory.create()
        return converterFactory
    }

}
