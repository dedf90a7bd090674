/*
 * Converts dp to whole pixels with the display density; 3 dp at density 1.5 gives 4.5, which
 * rounds to 5.
 */
package unnamed;

import android.content.Context;

/**
 * dp to pixels for a context's display.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
