/*
 * One static helper giving fixed one-decimal text for chart values.
 */
package unnamed;

import java.util.Locale;

/**
 * Number text of the chart markers.
 */
public class FormatUtils {

    /**
     * One decimal, rounded half up, with ASCII digits whatever the device locale: 70.46 gives "70.5".
     */
    public static String format(double value) {
        // Locale.US also keeps "." as the separator, so 70.46 never becomes "70,5".
        return String.format(Locale.US, "%.1f", value);
    }
}
