/*
 * Holds a lazily created MainApiService shared by every caller, plus helpers that save and read
 * strings in the private "SCOPE-SP" preferences file.
 */
package com.health.update.update

import android.content.Context
import unnamed.MainApiService

val mainApi: MainApiService by lazy {
    NetHttps.createApi(MainApiService::class.java)
}

fun putScopeString(context: Context, key: String, value: String) {
    try {
        // apply() writes in the background, and failures are only printed.
        context.getSharedPreferences("SCOPE-SP", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun getScopeString(context: Context, key: String): String? {
    // A missing key returns an empty string, not null.
    return context.getSharedPreferences("SCOPE-SP", Context.MODE_PRIVATE).getString(key, "")
}
