// Stand-in for OkGo 3.x com.lzy.okgo.cache.policy.BaseCachePolicy: runs one request for a cache policy. runRequest
// makes the OkHttp call (source) on the served client, finishRequest sends it and hands the converted reply to
// onSuccess, a failure or an HTTP error status to onError; postToMain runs a step on the main thread.
package com.lzy.okgo.cache.policy;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import unnamed.AsyncResult;
import unnamed.RequestCallback;

public abstract class BaseCachePolicy<T> {

    protected final Request<T, ? extends Request> request;
    protected CacheEntity<T> cacheEntity;
    protected RequestCallback<T> callback;
    protected Call source;

    public BaseCachePolicy(Request<T, ? extends Request> request) {
        this.request = request;
    }

    public abstract void onSuccess(AsyncResult<T> result);

    public abstract void onError(AsyncResult<T> result);

    /** Runs the request for the callback; cacheEntity is the cached reply, if any. */
    public abstract void runCached(CacheEntity<T> cacheEntity, RequestCallback<T> callback);

    protected void runRequest() throws Throwable {
        source = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest());
    }

    protected void finishRequest() {
        source.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure is reported at once here, whereas OkGo resends a timed-out call up
                // to the request's retry count.
                onError(AsyncResult.<T>ofError(false, call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any non-2xx status fails here, whereas OkGo fails only 404 and 5xx and converts
                // other replies.
                if (!response.isSuccessful()) {
                    response.close();
                    onError(AsyncResult.<T>ofError(false, call, response,
                            new IOException("HTTP " + response.code() + " " + response.message())));
                    return;
                }
                try {
                    onSuccess(AsyncResult.of(false, callback.convertResponse(response), call, response));
                } catch (Throwable t) {
                    response.close();
                    onError(AsyncResult.<T>ofError(false, call, response, t));
                }
            }
        });
    }

    protected void postToMain(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }
}
