/*
 * It has a single method, so a lambda can take the status code.
 */
package unnamed;

/**
 * Told the status of a measurement written to Samsung Health (1 when it was stored).
 */
public interface SamsungHealthCallback {
    void onResult(int resultCode);
}
