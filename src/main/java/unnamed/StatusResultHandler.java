/*
 * Binder callback stub that forwards the Status arriving through IStatusCallback to the wrapped
 * ResultHolder, completing the pending result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.api.internal.IStatusCallback;

public final class StatusResultHandler extends IStatusCallback.Stub {

    public final ResultHolder<Status> callback;

    /**
     * 构造函数
     * 
     * @param callback 结果持有者
     */
    public StatusResultHandler(ResultHolder<Status> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Status status) {
        // 直接传递Status对象
        callback.setResult(status);
    }
}
