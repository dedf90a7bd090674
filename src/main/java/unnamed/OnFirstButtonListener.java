/*
 * It has a single method, so a lambda can serve as the listener.
 */
package unnamed;

/**
 * First (left) button of a DialogUtil dialog; gets the button's text.
 */
public interface OnFirstButtonListener {
    void onClick(String text);
}
