/*
 * Receives connection state, validity flag and a long signal value together.
 */
package unnamed;

public interface StateCallback {
    void onStateChanged(boolean isConn, boolean isValid, long signal);
}
