// Stand-in for PageIndicatorView 1.0.x (not served by any registry): AnimationController, which moves
// the selection of an Indicator. The stand-in has no in-between frames: basic() and interactive()
// settle the selection at once and report one frame without a value; end() settles it too.
package com.rd.animation.controller;

import androidx.annotation.NonNull;

import com.rd.draw.data.Indicator;

public class AnimationController {

    private final Indicator indicator;
    private final ValueController.UpdateListener listener;

    public AnimationController(@NonNull Indicator indicator, @NonNull ValueController.UpdateListener listener) {
        this.indicator = indicator;
        this.listener = listener;
    }

    /** Moves from the last selected item to the selected one. */
    public void basic() {
        indicator.setLastSelectedPosition(indicator.getSelectedPosition());
        listener.onValueUpdated(null);
    }

    /** Follows a drag; at progress 1 the selecting item becomes the selected one. */
    public void interactive(float progress) {
        if (progress >= 1f) {
            indicator.setSelectedPosition(indicator.getSelectingPosition());
        }
        listener.onValueUpdated(null);
    }

    public void end() {
        indicator.setLastSelectedPosition(indicator.getSelectedPosition());
    }
}
