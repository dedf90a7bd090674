// Stand-in for PageIndicatorView 1.0.x (not served by any registry): CoordinatesUtils, where each item
// of an Indicator sits (its centre, counted from the view's top-left corner) and which item a touch
// hits.
package com.rd.utils;

import androidx.annotation.Nullable;

import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

public class CoordinatesUtils {

    public static int getXCoordinate(@Nullable Indicator indicator, int position) {
        if (indicator == null) {
            return 0;
        }
        return indicator.getOrientation() == Orientation.HORIZONTAL
                ? alongCoordinate(indicator, position) : indicator.getRadius();
    }

    public static int getYCoordinate(@Nullable Indicator indicator, int position) {
        if (indicator == null) {
            return 0;
        }
        return indicator.getOrientation() == Orientation.HORIZONTAL
                ? indicator.getRadius() : alongCoordinate(indicator, position);
    }

    /** The item whose cell holds the point, or -1. */
    public static int getPosition(@Nullable Indicator indicator, float x, float y) {
        if (indicator == null) {
            return -1;
        }
        boolean horizontal = indicator.getOrientation() == Orientation.HORIZONTAL;
        float along = horizontal ? x : y;
        float across = horizontal ? y : x;
        int diameter = indicator.getRadius() * 2;
        if (across < 0 || across > diameter) {
            return -1;
        }
        for (int i = 0; i < indicator.getCount(); i++) {
            int start = i * (diameter + indicator.getPadding()) - indicator.getPadding() / 2;
            int end = start + diameter + indicator.getPadding();
            if (along >= start && along <= end) {
                return i;
            }
        }
        return -1;
    }

    private static int alongCoordinate(Indicator indicator, int position) {
        return indicator.getRadius() + position * (indicator.getRadius() * 2 + indicator.getPadding());
    }
}
