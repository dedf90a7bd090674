/*
 * Declares the converter factory, call adapter factory and call factory that an implementation
 * must supply.
 */
package a.b.frameworks

import okhttp3.Call
import retrofit2.CallAdapter
import retrofit2.Converter

interface IHttpFactory {

    fun getConverterFactory(): Converter.Factory

    fun getCallAdapterFactory(): CallAdapter.Factory

    fun getClient(): Call.Factory
}
