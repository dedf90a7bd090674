/*
 * Wraps a DataSet in an InsertRequest flagged false and submits it through the client's a method,
 * after three guard calls on the set, one of which is given whether its i() list is non-empty.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

public final class FitDataInserter implements FitDataInsertApi {
    @Override
    public final PendingResultFuture<Status> insert(hg client, DataSet dataSet) {
        km.a(dataSet, "Must set the data set");
        km.b(!dataSet.i().isEmpty(), "Cannot use an empty data set");
        km.a(dataSet.j().q(), "Must set the app package name for the data source");
        return client.a(new InsertRequest(this, client, dataSet, false));
    }
}
