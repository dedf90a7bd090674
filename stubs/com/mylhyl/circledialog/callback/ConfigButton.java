// Stand-in for CircleDialog's com.mylhyl.circledialog.callback.ConfigButton: lets the caller restyle a button.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
