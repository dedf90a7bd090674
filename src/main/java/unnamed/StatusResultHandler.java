package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResultHandler extends BaseResultCallback {

    public final ResultHolder<Status> callback;

    /**
     * 构造函数
     * 
     * @param callback 结果持有者
     */
    public StatusResultHandler(ResultHolder<Status> callback) {
        this.callback = callback;
    }

    /**
     * The Status is handed to the holder unchanged, with no check of success or failure.
     */
    @Override
    public final void onStatus(Status status) {
        // 直接传递Status对象
        callback.setResult(status);
    }
}
