// Stand-in for CircleDialog's com.mylhyl.circledialog.params.TextParams: the dialog's message.
package com.mylhyl.circledialog.params;

/**
 * Keeps only the text; the library's TextParams also holds its colour and size.
 */
public class TextParams {
    public String text;
}
