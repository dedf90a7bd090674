// Stand-in for CircleDialog's com.mylhyl.circledialog.params.ButtonParams: one button of the dialog.
package com.mylhyl.circledialog.params;

import android.view.View;

public class ButtonParams {
    public String text;
    public int textColor = 0xFF007AFF;
    /** Text size in pixels. */
    public int textSize;
    public View.OnClickListener listener;
}
