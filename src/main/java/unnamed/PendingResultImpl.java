/*
 * Delivers a result to one callback or, when a transform is set, through that transform to the
 * chained next result. setResult sends a successful result to a ResultNotifyTask on the
 * BackgroundExecutor (when a transform is set) or straight to callback.onSuccess. A failed result
 * goes through setFailedStatus to notifyFailure. Delivery holds lock, so one instance handles a
 * single result or failure at a time.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

public final class PendingResultImpl<R extends Result> extends TransformedResult<R> implements PendingResult<R> {
    public ResultTransform<? super R, ? extends Result> transform;
    public PendingResultImpl<? extends Result> next;
    public volatile ResultCallback<? super R> callback;
    public Object lock = new Object();
    public Status status;
    public WeakReference<GoogleApiClient> apiClientRef;
    public ResultHolder resultHolder;

    public static ResultTransform getClearableResult(PendingResultImpl pendingResultImpl) {
        return pendingResultImpl.transform;
    }

    /**
     * The pending result argument is unused; this only forwards to releaseQuietly.
     */
    public static void releaseResult(PendingResultImpl pendingResultImpl, Result result) {
        releaseQuietly(result);
    }

    public static ResultHolder getSuccessCallback(PendingResultImpl pendingResultImpl) {
        return pendingResultImpl.resultHolder;
    }

    /**
     * Only Releasable results are released, and a RuntimeException from release is caught rather
     * than passed on.
     */
    public static void releaseQuietly(Result result) {
        if (result instanceof Releasable) {
            try {
                ((Releasable) result).release();
            } catch (RuntimeException e) {
                String valueOf = String.valueOf(result);
                StringBuilder sb = new StringBuilder(valueOf.length() + 18);
                sb.append("Unable to release ");
                sb.append(valueOf);
            }
        }
    }

    public static WeakReference getApiClientRef(PendingResultImpl pendingResultImpl) {
        return pendingResultImpl.apiClientRef;
    }

    public final void clearListener() {
        this.callback = null;
    }

    public final void setFailedStatus(Status status) {
        synchronized (this.lock) {
            this.status = status;
            notifyFailure(this.status);
        }
    }

    @Override
    public final void setResult(R r) {
        synchronized (this.lock) {
            if (r.getStatus().isSuccess()) {
                if (this.transform != null) {
                    // With a transform set, delivery goes to a background task instead of calling
                    // the callback here under the lock.
                    BackgroundExecutor.get().submit(new ResultNotifyTask(this, r));
                } else if (hasListener()) {
                    this.callback.onSuccess(r);
                }
            } else {
                // The status is recorded and forwarded before the result is released.
                setFailedStatus(r.getStatus());
                releaseQuietly(r);
            }
        }
    }

    public final void notifyFailure(Status status) {
        synchronized (this.lock) {
            if (this.transform != null) {
                // A null returned by onFailure makes the check throw before next is reached.
                Status failure = this.transform.onFailure(status);
                Preconditions.checkNotNull(failure, "onFailure must not return null");
                this.next.setFailedStatus(failure);
            } else if (hasListener()) {
                this.callback.onFailure(status);
            }
        }
    }

    /**
     * Needs both a callback and a client still reachable through the weak reference; otherwise
     * nothing is delivered.
     */
    public final boolean hasListener() {
        GoogleApiClient client = this.apiClientRef.get();
        return this.callback != null && client != null;
    }
}
