/*
 * It has the same shape as the first-button listener but is kept separate for the right button.
 */
package unnamed;

/**
 * Second (right) button of a DialogUtil dialog; gets the button's text.
 */
public interface OnSecondButtonListener {
    void onClick(String text);
}
