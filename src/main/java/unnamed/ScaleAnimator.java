/*
 * Builds the integer PropertyValuesHolder for a scale animation. It runs from the inherited
 * baseValue to baseValue times scaleFactor, or in the opposite direction when reversed, under a
 * property name that depends on direction.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;

import androidx.annotation.NonNull;

import com.rd.animation.controller.ValueController;

public class ScaleAnimator extends BaseAnimator {

    public ScaleAnimator(@NonNull ValueController.UpdateListener config) {
        super(config);
    }

    @NonNull
    @Override
    public PropertyValuesHolder createValuesHolder(boolean isReverse) {
        final int start;
        final int end;
        final String key;
        if (isReverse) {
            end = baseValue;
            // The cast truncates toward zero: baseValue 10 with scaleFactor 1.75 gives 17.5, which
            // becomes 17.
            start = (int) (baseValue * scaleFactor);
            key = "ANIMATION_SCALE_REVERSE";
        } else {
            start = baseValue;
            end = (int) (baseValue * scaleFactor);
            key = "ANIMATION_SCALE";
        }

        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(key, start, end);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

}
