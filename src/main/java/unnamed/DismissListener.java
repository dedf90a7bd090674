/*
 * A single callback that carries an allowStateLoss flag for the receiver to act on.
 */
package unnamed;

/**
 * Told when the guide dialog closes.
 */
public interface DismissListener {
    void onDismiss(boolean allowStateLoss);
}
