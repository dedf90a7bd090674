/*
 * Gives the two ends of a girth ruler in the ruler's unit, converting the centimetre limits to
 * inches when the height unit is 0.
 */
package unnamed;

/**
 * Limits of the girth rulers, in the ruler's unit: height unit 0 counts whole inches, any other
 * unit centimetres.
 */
public class BoundaryRulerRange {
    public static final float MIN_CM = 0f;
    public static final float MAX_CM = 240f;

    /**
     * Only heightUnit 0 converts; every other value, including an unknown one, keeps centimetres.
     */
    public static float getMinValue(int heightUnit) {
        return heightUnit == 0 ? UnitConverter.cmToInch(MIN_CM) : MIN_CM;
    }

    public static float getMaxValue(int heightUnit) {
        return heightUnit == 0 ? UnitConverter.cmToInch(MAX_CM) : MAX_CM;
    }
}
