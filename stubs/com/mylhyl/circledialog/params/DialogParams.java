// Stand-in for CircleDialog's com.mylhyl.circledialog.params.DialogParams: the dialog window's own settings.
package com.mylhyl.circledialog.params;

/**
 * Has no width or backgroundColor, which the library's DialogParams carries.
 */
public class DialogParams {
    /** Corner radius of the dialog's card, in pixels. */
    public int radius;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
}
