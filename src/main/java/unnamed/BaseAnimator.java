/*
 * An abstract base that stores the update listener and the fields a subclass reads to build its
 * PropertyValuesHolder.
 */
package unnamed;

import android.animation.PropertyValuesHolder;

import androidx.annotation.NonNull;

import com.rd.animation.controller.ValueController;

/**
 * The base of ScaleAnimator: the listener told of each frame, the item's base value and the
 * factor it grows by, and the values holder each animation direction gets.
 */
public abstract class BaseAnimator {

    public ValueController.UpdateListener listener;

    /**
     * baseValue and scaleFactor are public and never set by this class, so they must be assigned
     * before createValuesHolder is used.
     */
    public int baseValue;

    public float scaleFactor;

    public BaseAnimator(@NonNull ValueController.UpdateListener listener) {
        this.listener = listener;
    }

    @NonNull
    public abstract PropertyValuesHolder createValuesHolder(boolean isReverse);
}
