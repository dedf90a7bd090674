/*
 * Callback receiving a single result of type R through onResult.
 */
package unnamed;

public interface ResultCallback2<R> {
    void onResult(R obj);
}
