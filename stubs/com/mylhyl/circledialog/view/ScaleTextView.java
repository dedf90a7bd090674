// Stand-in for CircleDialog's com.mylhyl.circledialog.view.ScaleTextView: the dialog's row text, centred (without the
// library's scaling of sizes to the screen).
package com.mylhyl.circledialog.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ScaleTextView extends TextView {
    public ScaleTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
