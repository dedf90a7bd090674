// Stand-in for OkGo 3.x com.lzy.okgo.callback.AbsCallback: every step of the app's RequestCallback does nothing
// unless overridden (an error is logged); subclasses turn the OkHttp response into T in convertResponse.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import unnamed.AsyncResult;
import unnamed.RequestCallback;

public abstract class AbsCallback<T> implements RequestCallback<T> {

    @Override
    public void onRequest(Request<T, ? extends Request> request) {
    }

    @Override
    public void onSuccess(AsyncResult<T> result) {
    }

    @Override
    public void onCacheSuccess(AsyncResult<T> result) {
    }

    @Override
    public void onError(AsyncResult<T> result) {
        Log.w("OkGo", "request failed", result.getError());
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onProgress(Progress progress) {
    }
}
