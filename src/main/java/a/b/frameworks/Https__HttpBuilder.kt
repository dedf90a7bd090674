@file:JvmName("Https")
@file:JvmMultifileClass

package a.b.frameworks

import unnamed.WebUrl

/**
 * Parses the string into a WebUrl, then defers to the WebUrl overload; the init block defaults to
 * no settings.
 */
@JvmOverloads
fun <API> HttpBuilder(
    httpUrl: String,
    clazz: Class<API>,
    init: HttpFactoryDsl.() -> Unit = {}
): HttpBuilder<API> = HttpBuilder(WebUrl.Companion.parse(httpUrl), clazz, init)

@JvmOverloads
fun <API> HttpBuilder(
    url: WebUrl,
    api: Class<API>,
    config: HttpFactoryDsl.() -> Unit = {}
): HttpBuilder<API> {
    // The config block runs once on a fresh HttpFactoryDsl before the builder receives it.
    return HttpBuilder(url, api, HttpFactoryDsl().apply(config))
}
