/*
 * It has a single method, so a lambda can serve as the cancel handler.
 */
package unnamed;

/**
 * Cancel button of a TipDialog; gets the button's text.
 */
public interface OnNegativeClickListener {
    void onClick(String text);
}
