/*
 * Kotlin entry points: a HttpBuilder function configured through a HttpFactoryDsl block, and a
 * lambda-based subscribe for Observable. JvmName exposes them to Java as Https.
 */
@file:JvmName("Https")
@file:JvmMultifileClass

package a.b.frameworks

@JvmOverloads
fun <API> HttpBuilder(httpUrl: String, clazz: Class<API>, httpFactory: HttpFactoryDsl.() -> Unit = {}): HttpBuilder<API> {
    val factory = HttpFactoryDsl()
        .apply {
            // The block runs on the fresh DSL before HttpBuilder receives it, so an empty block
            // keeps every HttpFactoryDefault piece.
            httpFactory.invoke(this)
        }
    return HttpBuilder<API>(httpUrl, clazz, factory)
}

fun <T> Observable<T>.subscribe(
    onSuccess: T.() -> Unit,
    onError: (Throwable.() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Disposable {
    return this.subscribe(object : Observer<T> {
        override fun onNext(t: T) {
            onSuccess.invoke(t)
        }

        override fun onSubscribe(d: Disposable) {}

        override fun onError(e: Throwable) {
            onError?.invoke(e)
        }

        override fun onComplete() {
            onComplete?.invoke()
        }
    })
}
