/*
 * Abstract Play services result callback declaring separate onFailure and onSuccess hooks, leaving
 * the inherited onResult for subclasses to implement.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class ResultCallback<R extends Result> implements com.google.android.gms.common.api.ResultCallback<R> {

    public abstract void onFailure(@NonNull Status status);

    public abstract void onSuccess(@NonNull R r);
}
