package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;

/**
 * Runs on the given looper's thread. What 1 carries a (PendingResult, Result) pair to deliver, and
 * what 2 carries a ClientTask to cancel.
 */
public final class ResultHandler<R extends Result> extends Handler {
    public ResultHandler(Looper looper) {
        super(looper);
    }

    public final void sendResult(PendingResult<? super R> pendingResult, R r) {
        sendMessage(obtainMessage(1, new Pair(pendingResult, r)));
    }

    @Override
    public final void handleMessage(Message message) {
        PendingResult pendingResult;
        switch (message.what) {
            case 1:
                Pair pair = (Pair) message.obj;
                pendingResult = (PendingResult) pair.first;
                Result result = (Result) pair.second;
                try {
                    pendingResult.onResult(result);
                    return;
                } catch (RuntimeException e) {
                    // If the callback throws, the result goes to ClientTask.releaseResult before
                    // the exception is rethrown.
                    ClientTask.releaseResult(result);
                    throw e;
                }
            case 2:
                ((ClientTask) message.obj).cancelWithStatus(Status.h);
                return;
            default:
                Log.wtf("BasePendingResult", new StringBuilder(45).append("Don't know how to handle message: ").append(message.what).toString(), new Exception());
                return;
        }
    }
}
