/*
 * Task bound to a TaskHost that, when run, passes its stored zzcwo result to
 * ResultOwner.handleResult for its client.
 */
package unnamed;

import com.google.android.gms.internal.zzcwo;

public final class ResultTask2 extends BaseTask {
    public ResultOwner client;
    public zzcwo result;
    public ResultTask2(ClientHolder clientHolder, TaskHost looper, ResultOwner client, zzcwo result) {
        super(looper);
        this.client = client;
        this.result = result;
    }

    @Override
    public final void run() {
        ResultOwner.handleResult(this.client, this.result);
    }
}
