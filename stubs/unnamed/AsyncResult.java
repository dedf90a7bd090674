// TEMP: only the members BodyFatDataHelper uses, until the HTTP layer's AsyncResult is in the build.
package unnamed;

public final class AsyncResult<T> {
    public T value;
    public Throwable error;

    public T getValue() { return value; }
    public Throwable getError() { return error; }
}
