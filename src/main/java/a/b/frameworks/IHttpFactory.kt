package a.b.frameworks

import unnamed.BodyConverter
import unnamed.HttpRequest
import unnamed.ResultCallAdapter

/**
 * Supplies the converter, call adapter and request builder a client is built from.
 */
interface IHttpFactory {

    val converterFactory: BodyConverter.Factory

    val callAdapterFactory: ResultCallAdapter.Factory

    val client: HttpRequest.Builder
}
