// Stand-in for PageIndicatorView 1.0.x (not served by any registry): ValueController's listener, told
// of each new animation frame.
package com.rd.animation.controller;

import androidx.annotation.Nullable;

import com.rd.animation.data.Value;

public class ValueController {

    public interface UpdateListener {
        void onValueUpdated(@Nullable Value value);
    }
}
