/*
 * An immutable holder: data is set once in the constructor and may be null.
 */
package unnamed;

/**
 * The text body of a server reply, as handed to a ResponseCallback.
 */
public class ResponseData<T> {

    public final T data;

    public ResponseData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
