/*
 * Describes a cancellable, cloneable call that yields a Retrofit Response, either synchronously
 * through execute or asynchronously through enqueue.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Callback;
import retrofit2.Response;

public interface ApiCall<T> extends Cloneable {

    Request getRequest();

    void enqueue(Callback<T> callback);

    boolean isExecuted();

    void cancel();

    ApiCall<T> clone();

    Response<T> execute() throws IOException;
}
