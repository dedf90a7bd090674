package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Runs on the given looper's thread. What 1 carries a (ResultCallback, Result) pair to deliver, and
 * what 2 carries a BasePendingResult to time out.
 */
public final class ResultHandler<R extends Result> extends Handler {
    public ResultHandler(Looper looper) {
        super(looper);
    }

    public final void sendResult(ResultCallback<? super R> pendingResult, R r) {
        sendMessage(obtainMessage(1, new Pair(pendingResult, r)));
    }

    @Override
    public final void handleMessage(Message message) {
        ResultCallback pendingResult;
        switch (message.what) {
            case 1:
                Pair pair = (Pair) message.obj;
                pendingResult = (ResultCallback) pair.first;
                Result result = (Result) pair.second;
                try {
                    pendingResult.onResult(result);
                    return;
                } catch (RuntimeException e) {
                    // If the callback throws, the result is released (BasePendingResult.zab) before
                    // the exception is rethrown.
                    BasePendingResult.zab(result);
                    throw e;
                }
            case 2:
                ((BasePendingResult) message.obj).zab(Status.RESULT_TIMEOUT);
                return;
            default:
                Log.wtf("BasePendingResult", new StringBuilder(45).append("Don't know how to handle message: ").append(message.what).toString(), new Exception());
                return;
        }
    }
}
