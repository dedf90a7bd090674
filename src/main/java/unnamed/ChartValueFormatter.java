/*
 * Turns a chart entry's y value into a label string whose suffix depends on a numeric chart type,
 * with the outer string formatted in the US locale.
 */
package unnamed;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.dornenex.istep.R;

import java.util.Locale;

public class ChartValueFormatter {
    public static String getChartUnit(Context context){
        // The weight unit name comes from the saved preferences, so labels follow the chosen unit.
        return BodyFatDataHelper.getWeightUnitName(PrefsManager.getInstance(context));
    }

    public static String getFormattedValue(Context context, Entry entry, int chartType){
        switch (chartType)
        {
            // Types 0, 5 and 7 and any unlisted type append the weight unit, 3 and 4 append a
            // percent sign, 8 appends kcal, and 2 and 6 show the bare number.
            case 0:
                return String.format(Locale.US, "%s%s", FormatUtils.format(entry.getY()), getChartUnit(context));
            case 1:
                // The cast truncates toward zero, so a y of 72.9 shows as 72 followed by the heart
                // unit string.
                return String.format(Locale.US, "%d%s", (int)entry.getY(), context.getString(R.string.heart_unit));
            case 2:
                return String.format(Locale.US, "%s", FormatUtils.format((double) entry.getY()));
            case 3:
                return String.format(Locale.US, "%s%%", FormatUtils.format((double) entry.getY()));
            case 4:
                return String.format(Locale.US, "%s%%", FormatUtils.format(entry.getY()));
            case 5:
                return String.format(Locale.US, "%s", FormatUtils.format(entry.getY()) + getChartUnit(context));
            case 6:
                return String.format(Locale.US, "%s", FormatUtils.format(entry.getY()));
            case 7:
                return String.format(Locale.US, "%s", FormatUtils.format(entry.getY()) + getChartUnit(context));
            case 8:
                return String.format(Locale.US, "%skcal", FormatUtils.format((double) entry.getY()));
            default:
                return String.format(Locale.US, "%s", FormatUtils.format((double) entry.getY()) + getChartUnit(context));
        }
    }
}
