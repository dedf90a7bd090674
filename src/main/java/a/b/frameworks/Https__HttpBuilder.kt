/*
 * Creates an HttpBuilder for the API class after applying the config block to a new
 * HttpFactoryDsl.
 */
@file:JvmName("Https")
@file:JvmMultifileClass

package a.b.frameworks

import okhttp3.HttpUrl

@JvmOverloads
fun <API> HttpBuilder(
    url: HttpUrl,
    api: Class<API>,
    config: HttpFactoryDsl.() -> Unit = {}
): HttpBuilder<API> {
    return HttpBuilder(url, api, HttpFactoryDsl().apply(config))
}
