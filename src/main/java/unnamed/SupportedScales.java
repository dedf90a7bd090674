/*
 * Fixed, read-only list of scale names; lookups go by an exact, case-sensitive match of the whole
 * name, as in WifiScaleChecker.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Wi-Fi scale types, whose weights are shown with the finer rounding like
 * ReferenceRanges.supportedScales.
 */
public class SupportedScales {
    public static final List<String> names =
            Collections.unmodifiableList(Arrays.asList("XHWifi Scale", "HFWifi Scale"));
}
