// Stand-in for OkGo 3.x com.lzy.okgo.request.base.Request: holds url, parameters, headers, tag and cache key, and
// runs the call on the served OkHttp client. The callback chain is convertResponse on the HTTP thread, then
// onSuccess or onError, then onFinish on the main thread; onRequest comes first, also on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;
import unnamed.AsyncResult;
import unnamed.RequestCallback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> implements Serializable {

    protected String url;
    protected transient Object tag;
    protected String cacheKey;
    /**
     * Stored only: no cache is read or written here, whereas OkGo looks responses up and saves
     * them under cacheKey according to this mode.
     */
    protected CacheMode cacheMode;
    protected int retryCount;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
        // Only the common headers and the retry count come from OkGo here; OkGo's own constructor
        // also merges the common params and takes the global cache mode.
        OkGo okGo = OkGo.getInstance();
        headers.put(okGo.getCommonHeaders());
        retryCount = okGo.getRetryCount();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                params.put(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /** The OkHttp request this one stands for. */
    public abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder newBuilder() {
        Headers.Builder h = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.getHeadersMap().entrySet()) {
            h.add(e.getKey(), e.getValue());
        }
        return new okhttp3.Request.Builder().headers(h.build()).tag(tag);
    }

    /** Sends the request; a network failure is retried up to the retry count before onError. */
    public void execute(final RequestCallback<T> callback) {
        // Runs through the app's RequestCallback and AsyncResult, not OkGo's Callback and cache
        // call, so none of OkGo's cache policies apply.
        final Handler main = OkGo.getInstance().getDelivery();
        final Request<T, R> self = this;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onRequest(self);
            }
        });
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        } catch (RuntimeException e) {
            deliver(main, callback, AsyncResult.<T>ofError(false, null, null, e));
            return;
        }
        call.enqueue(new Callback() {
            private int retried;

            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled() && retried < retryCount) {
                    retried++;
                    c.clone().enqueue(this);
                    return;
                }
                deliver(main, callback, AsyncResult.<T>ofError(false, c, null, e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    deliver(main, callback, AsyncResult.<T>ofError(false, c, response,
                            new IOException("HTTP " + response.code() + " " + response.message())));
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    deliver(main, callback, AsyncResult.of(true, body, c, response));
                } catch (Throwable t) {
                    response.close();
                    deliver(main, callback, AsyncResult.<T>ofError(false, c, response, t));
                }
            }
        });
    }

    private static <T> void deliver(Handler main, final RequestCallback<T> callback, final AsyncResult<T> result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
