/*
 * Runs a request and, once a response arrives, hands the listener the cached entry's data when a
 * cache entity is present and the fresh result otherwise. Every callback is posted through
 * postToMain. onSuccess and onError each call onFinish after the result callback. runCached sets
 * the callback field that onSuccess and onError later read, fires onRequest, then starts the
 * request and calls finishRequest.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.policy.BaseCachePolicy;
import com.lzy.okgo.request.base.Request;

/*
    Delivers the cached entry, when there is one, in place of the passed result.
*/
public class CachedRequestTask<T> extends BaseCachePolicy<T> {
    public CachedRequestTask(Request<T, ? extends Request> requestBase) {
        super(requestBase);
    }

    @Override
    public void onSuccess(final AsyncResult<T> result) {
        // The cached data replaces the response data, but source and info are still taken from the
        // passed result.
        if (cacheEntity != null) {
            final AsyncResult<T> cached = AsyncResult.of(true, cacheEntity.getData(), result.getSource(), result.getInfo());

            postToMain(new Runnable() {
                @Override
                public void run() {
                    // The cached result goes to onCacheSuccess, not onSuccess.
                    callback.onCacheSuccess(cached);
                    callback.onFinish();
                }
            });
        } else {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                    callback.onFinish();
                }
            });
        }
    }

    @Override
    public void onError(final AsyncResult<T> result) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
                callback.onFinish();
            }
        });
    }

    @Override
    public void runCached(CacheEntity<T> cacheEntity, RequestCallback<T> callback) {
        this.callback = callback;

        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onRequest(request);

                try {
                    runRequest();
                } catch (Throwable throwable) {
                    // A throwable while starting is reported through onError as an error result,
                    // and finishRequest is then skipped.
                    AsyncResult<T> error = AsyncResult.ofError(false, source, null, throwable);
                    callback.onError(error);
                    return;
                }

                finishRequest();
            }
        });
    }
}
