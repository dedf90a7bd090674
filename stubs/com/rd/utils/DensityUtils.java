// Stand-in for PageIndicatorView 1.0.x (not served by any registry): DensityUtils, dp to pixels.
package com.rd.utils;

import android.content.res.Resources;

public class DensityUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
