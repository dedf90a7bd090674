/*
 * Wraps one double and converts it by KG_PER_STONE in either direction, depending on which method
 * is called.
 */
package unnamed;

import java.util.Locale;

/**
 * Stone (14 lb, 6.35029318 kg) for the weight unit code 3. The number it holds is read as kg by
 * getValue and toString, which give stone, and as stone by toKg, which gives kg back.
 */
public class WeightValue implements WeightUnit {
    public static final double KG_PER_STONE = 6.35029318;

    public final double value;

    public WeightValue(double value) {
        this.value = value;
    }

    @Override
    public double getValue() {
        // 70 / 6.35029318 = 11.023, shown as 11.02.
        return value / KG_PER_STONE;
    }

    public double toKg() {
        // Multiplies instead of dividing, so new WeightValue(11).toKg() gives about 69.85.
        return value * KG_PER_STONE;
    }

    @Override
    public String getUnitName() {
        return "st";
    }

    /**
     * Two decimals, e.g. 70 kg gives "11.02st".
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%.2f", getValue()) + getUnitName();
    }
}
