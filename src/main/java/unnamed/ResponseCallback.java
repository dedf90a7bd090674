/*
 * It has a single method, so a lambda can receive the reply wrapped in ResponseData.
 */
package unnamed;

/**
 * Receives the body of a server reply.
 */
public interface ResponseCallback {
    void onResult(ResponseData<String> responseData);
}
