/*
 * Extends Retrofit's Callback with hooks for progress and success. A response with a non-2xx code
 * is routed to onFailure, with the response message wrapped in a Throwable. onFailure itself stays
 * abstract for subclasses to implement.
 */
package com.health.update.update

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class RetrofitCallback<T> : Callback<T> {

    abstract fun onProgress(progress: Long, total: Long)

    abstract fun onSuccess(call: Call<T>?, response: Response<T>)

    // Results are delivered on the main thread.
    override fun onResponse(call: Call<T>, response: Response<T>) {
        GlobalScope.launch(Dispatchers.Main) {
            // isSuccessful means a code from 200 to 299. A 404, for example, goes to onFailure.
            if (response.isSuccessful() == true) {
                onSuccess(call, response)
            } else {
                onFailure(call, Throwable(response.message()))
            }
        }
    }
}
