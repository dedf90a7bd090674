package unnamed;

import java.io.IOException;

/**
 * Narrows clone() so copies stay typed as ApiCall<T>. Calls run synchronously through execute or
 * asynchronously through enqueue.
 */
public interface ApiCall<T> extends Cloneable {

    ApiRequest getRequest();

    void enqueue(ApiCallback<T> callback);

    boolean isExecuted();

    void cancel();

    ApiCall<T> clone();

    ApiResponse2<T> execute() throws IOException;
}
