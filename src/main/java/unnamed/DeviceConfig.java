/*
 * Keeps fixed lists of scale model names that the home screen checks against when it decides which
 * cards to show.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Scale models that change which home cards are offered.
 */
public class DeviceConfig {

    /**
     * Each list is unmodifiable, so an add or remove throws UnsupportedOperationException; names
     * are matched as they stand, so a new model must be written exactly as the scale reports it.
     */
    public static class ScaleNames {
        /**
         * Models with which the baby-weighing card is not offered.
         */
        public static final List<String> knownScales =
                Collections.unmodifiableList(Arrays.asList("Kitchen Scale"));

        /**
         * Models that measure heart rate, for the heart-rate card.
         */
        public static final List<String> secondaryScales =
                Collections.unmodifiableList(Arrays.asList("Health Scale"));

        /**
         * Models with their own card order on the home screen.
         */
        public static final List<String> specialScales =
                Collections.unmodifiableList(Arrays.asList("ADORE"));
    }
}
