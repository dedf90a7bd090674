package com.health.update.update

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ApiCall
import unnamed.ApiCallback
import unnamed.ApiResponse2

abstract class RetrofitCallback<T> : ApiCallback<T> {

    abstract fun onProgress(progress: Long, total: Long)

    abstract fun onSuccess(call: ApiCall<T>?, response: ApiResponse2<T>)

    // Results are delivered on the main thread.
    override fun onResponse(call: ApiCall<T>, response: ApiResponse2<T>) {
        // The callback may arrive on a background thread; switching to Main lets subclasses touch
        // views in onSuccess and onFailure.
        GlobalScope.launch(Dispatchers.Main) {
            // Any response that is not successful goes to onFailure with the response message as
            // the error text.
            if (response.isSuccessful() == true) {
                onSuccess(call, response)
            } else {
                onFailure(call, Throwable(response.message()))
            }
        }
    }
}
