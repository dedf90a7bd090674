/*
 * Callback set for an OkGo request, covering its start, progress, cache and network success, error
 * and finish, besides ThrowingFunction.
 */
package unnamed;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

public interface RequestCallback<T> extends ThrowingFunction<T> {
    void onCacheSuccess(AsyncResult<T> asyncResult);

    void onError(AsyncResult<T> asyncResult);

    void onFinish();

    void onProgress(Progress progress);

    void onRequest(Request<T, ? extends Request> request);

    void onSuccess(AsyncResult<T> asyncResult);
}
