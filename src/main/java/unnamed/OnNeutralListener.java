/*
 * It takes no argument, since no button was pressed to supply text.
 */
package unnamed;

/**
 * Called when a DialogUtil dialog is cancelled without a button (back key or a touch outside).
 */
public interface OnNeutralListener {
    void onClick();
}
