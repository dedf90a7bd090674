/*
 * readAttributes obtains one TypedArray and passes it to the count, color, animation and shape
 * readers in turn, then recycles it. Each reader writes only into the shared Indicator. Their
 * order matters, because readShape reads the animation type that readAnimation has just stored to
 * decide whether a stroke width is kept. The two to* helpers turn the integer enum values found in
 * XML into AnimationType and RtlMode.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;
import com.rd.pageindicatorview.R;
import com.rd.utils.DensityUtils;

/**
 * Copies PageIndicatorView XML attributes into an Indicator, clamping values to usable
 * ranges.
 */
public class PageIndicatorAttributeReader {

    /**
     * The Indicator passed to the constructor; all readers write into this same instance rather
     * than returning values.
     */
    public Indicator indicatorConfig;

    public PageIndicatorAttributeReader(@NonNull Indicator configModel) {
        this.indicatorConfig = configModel;
    }

    public void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // No default style attribute or style resource is given, so values come from the attribute
        // set and the theme.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, 0, 0);
        readCountAndSelection(typedArray);
        readColors(typedArray);
        // Must precede readShape, which reads the animation type to decide the stroke.
        readAnimation(typedArray);
        readShape(typedArray);
        // Recycled after the last reader; the array must not be read once this line has run.
        typedArray.recycle();
    }

    public final void readColors(@NonNull TypedArray typedArray) {
        // Colors
        // Normal color
        final int defaultUnselectedColor = Color.parseColor("#33ffffff");
        int unselectedColor = typedArray.getColor(R.styleable.PageIndicatorView_piv_unselectedColor, defaultUnselectedColor);

        // Selected color
        final int defaultSelectedColor = Color.parseColor("#ffffff");
        int selectedColor = typedArray.getColor(R.styleable.PageIndicatorView_piv_selectedColor, defaultSelectedColor);

        indicatorConfig.setUnselectedColor(unselectedColor);
        indicatorConfig.setSelectedColor(selectedColor);
    }

    public final void readCountAndSelection(@NonNull TypedArray typedArray) {
        // Attributes
        // View pager id
        int viewPagerId = typedArray.getResourceId(R.styleable.PageIndicatorView_piv_viewPager, -1);

        // Auto visibility
        boolean autoVisibility = typedArray.getBoolean(R.styleable.PageIndicatorView_piv_autoVisibility, true);

        // Dynamic count
        boolean dynamicCount = typedArray.getBoolean(R.styleable.PageIndicatorView_piv_dynamicCount, false);

        // Count
        int count = typedArray.getInt(R.styleable.PageIndicatorView_piv_count, -1);
        // -1 marks an absent attribute and becomes 3; an explicit -1 in XML also becomes 3, and 0
        // is kept.
        if (count == -1) {
            // default count
            count = 3;
        }

        // Selected position
        final int selectedPosition = typedArray.getInt(R.styleable.PageIndicatorView_piv_select, 0);

        // Validate selection
        int selection = selectedPosition;
        // Example: with count 3, select 5 becomes 2 and -1 becomes 0. When count is 0, there is no
        // upper bound, so select 4 stays 4.
        if (selection < 0) {
            selection = 0;
        } else {
            if (count > 0) {
                int max = count - 1;
                if (selection > max) {
                    selection = max;
                }
            }
        }

        indicatorConfig.setViewPagerId(viewPagerId);
        indicatorConfig.setAutoVisibility(autoVisibility);
        indicatorConfig.setDynamicCount(dynamicCount);
        indicatorConfig.setCount(count);
        // All three positions start equal, so at start no selection change is recorded.
        indicatorConfig.setSelectedPosition(selection);
        indicatorConfig.setSelectingPosition(selection);
        indicatorConfig.setLastSelectedPosition(selection);
    }

    public final void readShape(@NonNull TypedArray typedArray) {
        // Orientation
        int orientationValue = typedArray.getInt(R.styleable.PageIndicatorView_piv_orientation, Orientation.HORIZONTAL.ordinal());
        // Only 0 means horizontal; any other stored value, such as 1 or 7, gives vertical.
        Orientation orientation = orientationValue == 0 ? Orientation.HORIZONTAL : Orientation.VERTICAL;

        // Size
        final int defaultRadius = DensityUtils.dpToPx(6);
        // getDimension returns pixels as a float, and the cast truncates; the fallback is 6 dp
        // converted to pixels.
        int radius = (int) typedArray.getDimension(R.styleable.PageIndicatorView_piv_radius, defaultRadius);
        if (radius < 0) {
            radius = 0;
        }

        final int defaultPadding = DensityUtils.dpToPx(8);
        int padding = (int) typedArray.getDimension(R.styleable.PageIndicatorView_piv_padding, defaultPadding);
        if (padding < 0) {
            padding = 0;
        }

        // Scale factor
        float scaleFactor = typedArray.getFloat(R.styleable.PageIndicatorView_piv_scaleFactor, 0.7f);
        // Clamped to [0.3, 1]: 0.1 becomes 0.3, 1.5 becomes 1, and the default 0.7 passes
        // unchanged.
        if (scaleFactor < 0.3f) {
            scaleFactor = 0.3f;
        } else if (scaleFactor > 1.0f) {
            scaleFactor = 1f;
        }

        // Stroke Size
        final int defaultStroke = DensityUtils.dpToPx(1);
        int stroke = (int) typedArray.getDimension(R.styleable.PageIndicatorView_piv_strokeWidth, defaultStroke);
        // The stroke may not exceed the radius, so a radius clamped to 0 also forces a 0 stroke.
        if (stroke > radius) {
            stroke = radius;
        }

        AnimationType animationType = indicatorConfig.getAnimationType();
        // Any animation other than FILL stores a stroke of 0.
        int strokeChecked = animationType == AnimationType.FILL ? stroke : 0;

        indicatorConfig.setRadius(radius);
        indicatorConfig.setOrientation(orientation);
        indicatorConfig.setPadding(padding);
        indicatorConfig.setScaleFactor(scaleFactor);
        indicatorConfig.setStroke(strokeChecked);
    }

    public final RtlMode toRtlMode(int value) {
        switch (value) {
            // Unknown values map to Auto, like 2.
            case 0: return RtlMode.On;
            case 1: return RtlMode.Off;
            case 2: return RtlMode.Auto;
            default: return RtlMode.Auto;
        }
    }

    public final void readAnimation(@NonNull TypedArray typedArray) {
        // Animation interactive
        final boolean interactiveAnimation = typedArray.getBoolean(R.styleable.PageIndicatorView_piv_interactiveAnimation, false);

        // Animation duration
        final int duration = typedArray.getInt(R.styleable.PageIndicatorView_piv_animationDuration, 350);
        // A negative duration becomes 0, and the int widens to long for the setter.
        long animationDuration = (duration < 0) ? 0 : duration;

        // Animation type
        int animationId = typedArray.getInt(R.styleable.PageIndicatorView_piv_animationType, AnimationType.NONE.ordinal());
        // Ids outside 0 to 9 fall back to NONE.
        AnimationType animationType = toAnimationType(animationId);

        // RTL mode
        int rtlModeId = typedArray.getInt(R.styleable.PageIndicatorView_piv_rtl_mode, RtlMode.Off.ordinal());
        RtlMode rtlMode = toRtlMode(rtlModeId);

        // Fade on idle
        boolean fadeOnIdle = typedArray.getBoolean(R.styleable.PageIndicatorView_piv_fadeOnIdle, false);

        // Idle duration
        final long idle = typedArray.getInt(R.styleable.PageIndicatorView_piv_idleDuration, 3000);

        indicatorConfig.setAnimationDuration(animationDuration);
        indicatorConfig.setInteractiveAnimation(interactiveAnimation);
        indicatorConfig.setAnimationType(animationType);
        indicatorConfig.setRtlMode(rtlMode);
        indicatorConfig.setFadeOnIdle(fadeOnIdle);
        indicatorConfig.setIdleDuration(idle);
    }

    public final AnimationType toAnimationType(int animationId) {
        // Stays NONE for any id that matches no case, including negatives.
        AnimationType animationType = AnimationType.NONE;
        switch (animationId) {
            case 0:
                animationType = AnimationType.NONE;
                break;
            case 1:
                animationType = AnimationType.COLOR;
                break;
            case 2:
                animationType = AnimationType.SCALE;
                break;
            case 3:
                animationType = AnimationType.WORM;
                break;
            case 4:
                animationType = AnimationType.SLIDE;
                break;
            case 5:
                animationType = AnimationType.FILL;
                break;
            case 6:
                animationType = AnimationType.THIN_WORM;
                break;
            case 7:
                animationType = AnimationType.DROP;
                break;
            case 8:
                animationType = AnimationType.SWAP;
                break;
            case 9:
                animationType = AnimationType.SCALE_DOWN;
                break;
        }
        return animationType;
    }
}
