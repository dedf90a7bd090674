/*
 * Four fixed lists of model names, each wrapped as unmodifiable, so any add, remove or set on them
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Scale models by the body figures their records carry, by the names the code gives them.
 */
public class ReferenceRanges {

    /**
     * Models with the basic figures plus body age; records from any other model show the extended
     * figures (protein, standard weight, lean mass, body type, subcutaneous fat, obesity level).
     */
    public static final List<String> basicScales =
            Collections.unmodifiableList(Arrays.asList("Health Scale", "LFScale", "Energy Scale"));

    /**
     * This list holds the same two names as supportedScales, and basicScales holds the same three
     * as registeredScales; adding a model to one list does not add it to its twin.
     */
    public static final List<String> extendedScales =
            Collections.unmodifiableList(Arrays.asList("Electronic Scale", "ADORE"));

    /**
     * Models whose records carry a body age, for the body-age card.
     */
    public static final List<String> registeredScales =
            Collections.unmodifiableList(Arrays.asList("Health Scale", "LFScale", "Energy Scale"));

    /**
     * Models that weigh in 0.05 kg steps, so their weights are shown with the finer rounding.
     */
    public static final List<String> supportedScales =
            Collections.unmodifiableList(Arrays.asList("Electronic Scale", "ADORE"));
}
