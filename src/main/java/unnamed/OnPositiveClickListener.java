/*
 * It has a single method, so a lambda can serve as the confirm handler.
 */
package unnamed;

/**
 * Confirm button of a TipDialog; gets the button's text.
 */
public interface OnPositiveClickListener {
    void onClick(String text);
}
