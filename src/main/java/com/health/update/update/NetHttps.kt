/*
 * Creates typed HTTP service objects by passing the base URL and the interface class to
 * HttpBuilder together with a default factory.
 */
package com.health.update.update

import a.b.frameworks.HttpBuilder
import a.b.frameworks.HttpFactoryDefault
import unnamed.BaseApi

/**
 * Builds this module's Retrofit services (see mainApi in Api.kt) through the a.b.frameworks
 * wrapper, against the app's backend host (BaseApi.baseUrl).
 */
object NetHttps {

    /**
     * Each call builds a new service; callers keep the result (mainApi is built once).
     */
    @JvmStatic
    fun <API> createApi(clazz: Class<API>): API {
        // BaseApi.baseUrl is read on every call, so a service built after the address changes uses
        // the new address.
        return HttpBuilder(BaseApi.baseUrl, clazz, HttpFactoryDefault()).build()
    }
}
