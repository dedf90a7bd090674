/*
 * Converts an OkHttp Response to a T, letting any Throwable reach the caller.
 */
package unnamed;

import okhttp3.Response;

public interface ThrowingFunction<T> {
    T convertResponse(Response response) throws Throwable;
}
